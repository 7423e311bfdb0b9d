// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.utils;

/**
 * Regular-expression helpers.
 */
public class RegexUtils {

    /**
     * The input with every match of the regex replaced, or "" for null input.
     */
    public static String getReplaceAll(String input, String regex, String replacement) {
        return input == null ? "" : input.replaceAll(regex, replacement);
    }
}
