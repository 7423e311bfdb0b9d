/*
 * Empty implementation of the category fragment model contract that adds no behaviour.
 */
package com.norlavio.reader.bookcategory.model;

import com.norlavio.reader.bookcategory.contract.ICategoryContract;

public class CategoryFragmentModel implements ICategoryContract.ICategoryFragmentModel {
}
