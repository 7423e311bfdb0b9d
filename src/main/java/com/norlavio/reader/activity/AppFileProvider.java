/*
 * Subclasses androidx FileProvider without changes, giving the app a provider class of its own.
 */
package com.norlavio.reader.activity;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
