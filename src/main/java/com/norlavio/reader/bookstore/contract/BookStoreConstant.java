/*
 * Shared constants for the bookstore screens: integer mode codes, the two string values of an
 * item's more-type field, the alias strings that item, header and module alias fields are compared
 * against, and a storage key name.
 */
package com.norlavio.reader.bookstore.contract;

public class BookStoreConstant {

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    public static final int MODE_THREE = 3;

    public static final int MODE_FOUR = 4;

    public static final int MODE_FIVE = 5;

    public static final int MODE_SIX = 6;

    public static final int MODE_SEVEN = 7;

    public static final int MODE_EIGHT = 8;

    public static final int MODE_NINE = 9;

    /**
     * BookStoreChildFragment checks a header's more-type against these: "2" swaps the next window
     * of books in place, and "1" posts a category event or opens the more-books list.
     */
    public final static String MORE_TYPE_ONE = "1";

    public final static String MORE_TYPE_TWO = "2";

    public final static String CAROUSEL_ALIAS = "lun_bo_tu";   // 标签别名 轮播图

    public final static String HEADER_ALIAS = "header";   // 标题别名

    public final static String PICTURE_UP_DOWN_ALIAS = "shang_tu_xia_wen";   // 标题别名 上图下文

    public final static String PICTURE_LEFT_RIGHT_ALIAS = "zuo_tu_you_wen"; // 标题别名 左图右文

    public final static String CATEGORY_ALIAS = "fen_lei"; // 标题别名 分类

    public final static String GUESS_LIKE_ALIAS = "guess_like"; // 标题别名 猜你喜欢

    public final static String ONE_GEN_FOUR_PICS_ALIAS = "yi_dai_si_tu"; // 标题别名 一带四图

    public final static String ONE_GEN_EIGHT_PICS_ALIAS = "yi_dai_ba_tu";  // 标题别名 一带八图

    public final static String CARD_TAG_ALIAS = "ka_pian_biao_qian"; // 卡片标签

    public final static String MID_NAVIGATION_ALIAS = "zhong_bu_dao_hang";  // 中部导航

    /**
     * Marks the single placeholder row that the child fragment shows when it has no data; a retry
     * listener is attached with it.
     */
    public final static String EMPTY_ALIAS = "empty";

    public final static String TYPE_GO_TV_ALIAS = "type_go_tv";



    public final static String LOCAL_SEARCH_HISTORY_KEY = "local_search_history";
}
