/*
 * Empty coin-account model; its contract interface leaves nothing here to implement.
 */
package com.norlavio.reader.mine.model;

import com.norlavio.reader.mine.contract.ICoinAccountContract;

public class CoinAccountModel implements ICoinAccountContract.ICoinAccountModel {
}
