/*
 * Holds the parsed reply for a single chapter request. It is a top-level object with book,
 * chapter, coin and contact blocks plus several button and notice blocks, and each block is its
 * own static nested class. Nothing here parses, checks or derives values: each member is a plain
 * field with a getter and setter, so the data's shape comes entirely from field names and types.
 * Under Gson's default naming the field names double as JSON keys, and only showMsg and
 * isBookshelfListen carry @SerializedName, so renaming a field stops it from binding. Missing keys
 * leave primitives at 0 or false, and leave objects, boxed numbers and lists at null.
 */
package com.norlavio.reader.baselib.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root object of the reply. Any nested block can be null when its key is absent, so check each
 * getter's result before reading into it.
 */
public class BookChapterInfo {
    private BookInfoDTO book_info;
    /**
     * Fields without private (book_vip_stay, expire_coin, is_auto_buy, is_unlock, multiple_buy,
     * position_order, today_give, user_vip) are package-private. Code in this package can read or
     * write them directly and bypass the setters, and Gson fills them by reflection whatever their
     * access.
     */
    BookVipStay book_vip_stay;
    private ChapterInfoDTO chapter_info;
    private CoinInfo coin_info;
    private ContactConfigDTO contact_config;
    ExpireCoinBean expire_coin;
    /**
     * An int flag, unlike the boolean is_unlock and today_give. Read it by comparing it with a
     * value; a missing key reads as 0.
     */
    int is_auto_buy;

    boolean is_unlock;
    MultipleBuyBtn multiple_buy;
    /**
     * Null rather than empty when the key is absent. The getter hands out this same list, so
     * changes made through it alter the bean.
     */
    List<PositionOrderBean> position_order;
    /**
     * Binds the JSON key show_msg to this camel-case field. Without the annotation, Gson would
     * look for a key named showMsg instead.
     */
    @SerializedName("show_msg")
    private ShowMsg showMsg;
    /**
     * This status is an int, as is BookVipStay.status, but ChapterInfoDTO.status and
     * BookInfoDTO.status are Strings. Values cannot be compared across them without conversion.
     */
    private int status;
    boolean today_give;
    UserVipBtn user_vip;

    public BookInfoDTO getBook_info() {
        return book_info;
    }

    public BookVipStay getBook_vip_stay() {
        return book_vip_stay;
    }

    public ChapterInfoDTO getChapter_info() {
        return chapter_info;
    }

    public CoinInfo getCoin_info() {
        return coin_info;
    }

    public ContactConfigDTO getContact_config() {
        return contact_config;
    }

    public ExpireCoinBean getExpire_coin() {
        return expire_coin;
    }

    public int getIs_auto_buy() {
        return is_auto_buy;
    }

    public MultipleBuyBtn getMultiple_buy() {
        return multiple_buy;
    }

    public List<PositionOrderBean> getPosition_order() {
        return position_order;
    }

    public ShowMsg getShowMsg() {
        return showMsg;
    }

    public int getStatus() {
        return status;
    }

    public UserVipBtn getUser_vip() {
        return user_vip;
    }

    /**
     * Returns false both when the key is absent and when it is sent as false; the bean cannot tell
     * these two cases apart.
     */
    public boolean isIs_unlock() {
        return is_unlock;
    }

    public boolean isToday_give() {
        return today_give;
    }

    public void setBook_info(BookInfoDTO book_info) {
        this.book_info = book_info;
    }

    public void setBook_vip_stay(BookVipStay book_vip_stay) {
        this.book_vip_stay = book_vip_stay;
    }

    public void setChapter_info(ChapterInfoDTO chapter_info) {
        this.chapter_info = chapter_info;
    }

    public void setCoin_info(CoinInfo coin_info) {
        this.coin_info = coin_info;
    }

    public void setContact_config(ContactConfigDTO contact_config) {
        this.contact_config = contact_config;
    }

    public void setExpire_coin(ExpireCoinBean expire_coin) {
        this.expire_coin = expire_coin;
    }

    public void setIs_auto_buy(int is_auto_buy) {
        this.is_auto_buy = is_auto_buy;
    }

    public void setIs_unlock(boolean is_unlock) {
        this.is_unlock = is_unlock;
    }

    public void setMultiple_buy(MultipleBuyBtn multiple_buy) {
        this.multiple_buy = multiple_buy;
    }

    public void setPosition_order(List<PositionOrderBean> position_order) {
        this.position_order = position_order;
    }

    public void setShowMsg(ShowMsg showMsg) {
        this.showMsg = showMsg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToday_give(boolean today_give) {
        this.today_give = today_give;
    }

    public void setUser_vip(UserVipBtn user_vip) {
        this.user_vip = user_vip;
    }

    /**
     * Groups a coin count with four display strings. Unlike its sibling blocks, its keys are camel
     * case with no annotation, so the payload must use exactly cancelText, okText, title and
     * content.
     */
    public static class ExpireCoinBean {
        String cancelText;
        int coin;
        String content;
        String okText;
        String title;

        public String getCancelText() {
            return cancelText;
        }

        public int getCoin() {
            return coin;
        }

        public String getContent() {
            return content;
        }

        public String getOkText() {
            return okText;
        }

        public String getTitle() {
            return title;
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setOkText(String okText) {
            this.okText = okText;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * is_user_vip is an int flag beside two strings; a missing key reads as 0, not false.
     */
    public static class UserVipBtn {
        String expire_tip;
        int is_user_vip;
        String user_vip_button;

        public String getExpire_tip() {
            return expire_tip;
        }

        public int getIs_user_vip() {
            return is_user_vip;
        }

        public String getUser_vip_button() {
            return user_vip_button;
        }

        public void setExpire_tip(String expire_tip) {
            this.expire_tip = expire_tip;
        }

        public void setIs_user_vip(int is_user_vip) {
            this.is_user_vip = is_user_vip;
        }

        public void setUser_vip_button(String user_vip_button) {
            this.user_vip_button = user_vip_button;
        }
    }

    /**
     * discount is a String, so any arithmetic on it needs the caller to parse it first.
     * is_multiple_buy is an int flag that reads 0 when absent.
     */
    public static class MultipleBuyBtn {
        String button;
        String discount;
        int is_multiple_buy;

        public String getButton() {
            return button;
        }

        public String getDiscount() {
            return discount;
        }

        public int getIs_multiple_buy() {
            return is_multiple_buy;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setIs_multiple_buy(int is_multiple_buy) {
            this.is_multiple_buy = is_multiple_buy;
        }
    }

    /**
     * Filled from the show_msg object. All four values are kept as raw strings, and nothing here
     * interprets action.
     */
    public static class ShowMsg {
        private String action;
        private String button;
        private String msg;
        private String title;

        public String getAction() {
            return action;
        }

        public String getButton() {
            return button;
        }

        public String getMsg() {
            return msg;
        }

        public String getTitle() {
            return title;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * All four values are Strings. read_show is text, not a boolean, so a caller testing it must
     * compare text.
     */
    public static class ContactConfigDTO {
        private String contact_img;
        private String contact_title;
        private String read_contact_img;
        private String read_show;

        public String getContact_img() {
            return contact_img;
        }

        public String getContact_title() {
            return contact_title;
        }

        public String getRead_contact_img() {
            return read_contact_img;
        }

        public String getRead_show() {
            return read_show;
        }

        public void setContact_img(String contact_img) {
            this.contact_img = contact_img;
        }

        public void setContact_title(String contact_title) {
            this.contact_title = contact_title;
        }

        public void setRead_contact_img(String read_contact_img) {
            this.read_contact_img = read_contact_img;
        }

        public void setRead_show(String read_show) {
            this.read_show = read_show;
        }
    }

    /**
     * Chapter block. bid, cd_expire_days, is_content and unlock are boxed Integers that stay null
     * when their key is missing; unboxing such a null into an int, e.g. int u = info.getUnlock(),
     * throws NullPointerException. The primitive fields price, show_ad, sort and vip quietly read
     * 0 instead.
     */
    public static class ChapterInfoDTO {
        private Integer bid;
        private String can_view;
        private Integer cd_expire_days;
        /**
         * Spelled charpterName with no annotation, so the JSON key must have the same spelling.
         * Changing the field name would stop it from binding.
         */
        private String charpterName;
        /**
         * cid is a String while bid beside it is an Integer, so the two ids need different
         * handling.
         */
        private String cid;
        private String content;
        private Integer is_content;
        private int price;
        private int show_ad;
        private int sort;
        /**
         * A String here, unlike the int status on the root object.
         */
        private String status;
        private Integer unlock;
        private String unlock_btn_text;
        private String unlock_token;
        private int vip;
        /**
         * Holds a single AudioBookChapterBean, whereas BookInfoDTO.voice holds a list of them.
         */
        private AudioBookChapterBean voice;

        public Integer getBid() {
            return bid;
        }

        public String getCan_view() {
            return can_view;
        }

        public Integer getCd_expire_days() {
            return cd_expire_days;
        }

        public String getCharpterName() {
            return charpterName;
        }

        public String getCid() {
            return cid;
        }

        public String getContent() {
            return content;
        }

        public Integer getIs_content() {
            return is_content;
        }

        public int getPrice() {
            return price;
        }

        public int getShow_ad() {
            return show_ad;
        }

        public int getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public Integer getUnlock() {
            return unlock;
        }

        public String getUnlock_btn_text() {
            return unlock_btn_text;
        }

        public String getUnlock_token() {
            return unlock_token;
        }

        public int getVip() {
            return vip;
        }

        public AudioBookChapterBean getVoice() {
            return voice;
        }

        public void setBid(Integer bid) {
            this.bid = bid;
        }

        public void setCan_view(String can_view) {
            this.can_view = can_view;
        }

        public void setCd_expire_days(Integer cd_expire_days) {
            this.cd_expire_days = cd_expire_days;
        }

        public void setCharpterName(String charpterName) {
            this.charpterName = charpterName;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_content(Integer is_content) {
            this.is_content = is_content;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setShow_ad(int show_ad) {
            this.show_ad = show_ad;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUnlock(Integer unlock) {
            this.unlock = unlock;
        }

        public void setUnlock_btn_text(String unlock_btn_text) {
            this.unlock_btn_text = unlock_btn_text;
        }

        public void setUnlock_token(String unlock_token) {
            this.unlock_token = unlock_token;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public void setVoice(AudioBookChapterBean voice) {
            this.voice = voice;
        }
    }


    /**
     * Book block for this reply, a different class from BookChapterListInfo.BookInfoDTO. Here bid
     * is a String, cnum is an int, and is_bookshelf and a voice list exist that the other class
     * lacks, so the two types can't be swapped or cast into each other.
     */
    public static class BookInfoDTO {
        private String author;
        /**
         * A String here but an Integer in ChapterInfoDTO, so comparing them needs a conversion.
         * For example, String.valueOf on a null Integer yields the text "null", not null.
         */
        private String bid;
        private String channel;
        private int cnum;
        private String end;
        private String fnum;
        private String hot;
        private String id;
        /**
         * Maps is_bookshelf_listen to isBookshelfListen. The neighbouring is_bookshelf keeps its
         * snake-case name and needs no annotation.
         */
        @SerializedName("is_bookshelf_listen")
        private int isBookshelfListen;
        private int is_bookshelf;
        private String label;
        private int listen;
        private String mdate;
        private String mmtime;
        private String name;
        private String search_label;
        private String status;
        private String thumb;
        private String title;
        private String type;
        private int vip;
        /**
         * Null when absent; the getter returns this list as stored, not a copy.
         */
        private List<AudioBookChapterBean> voice;

        public String getAuthor() {
            return author;
        }

        public String getBid() {
            return bid;
        }

        public String getChannel() {
            return channel;
        }

        public int getCnum() {
            return cnum;
        }

        public String getEnd() {
            return end;
        }

        public String getFnum() {
            return fnum;
        }

        public String getHot() {
            return hot;
        }

        public String getId() {
            return id;
        }

        public int getIsBookshelfListen() {
            return isBookshelfListen;
        }

        public int getIs_bookshelf() {
            return is_bookshelf;
        }

        public String getLabel() {
            return label;
        }

        public int getListen() {
            return listen;
        }

        public String getMdate() {
            return mdate;
        }

        public String getMmtime() {
            return mmtime;
        }

        public String getName() {
            return name;
        }

        public String getSearch_label() {
            return search_label;
        }

        public String getStatus() {
            return status;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getVip() {
            return vip;
        }

        public List<AudioBookChapterBean> getVoice() {
            return voice;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCnum(int cnum) {
            this.cnum = cnum;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setFnum(String fnum) {
            this.fnum = fnum;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsBookshelfListen(int isBookshelfListen) {
            this.isBookshelfListen = isBookshelfListen;
        }

        public void setIs_bookshelf(int is_bookshelf) {
            this.is_bookshelf = is_bookshelf;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setListen(int listen) {
            this.listen = listen;
        }

        public void setMdate(String mdate) {
            this.mdate = mdate;
        }

        public void setMmtime(String mmtime) {
            this.mmtime = mmtime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSearch_label(String search_label) {
            this.search_label = search_label;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public void setVoice(List<AudioBookChapterBean> voice) {
            this.voice = voice;
        }
    }

    /**
     * Mixes an int balance with String costs in coin_need and vip_coin_need, so comparing balance
     * with cost needs the string parsed first. For example, a coin_need of "30" becomes 30 via
     * Integer.parseInt, while an absent value makes parseInt throw NumberFormatException.
     * enough_payment and is_free arrive ready-made, and nothing here recomputes them from the
     * balance or cost.
     */
    public static class CoinInfo {
        int auto_payment;
        /**
         * Gson reads this as an int. A JSON value with a fraction, such as 1.5, or non-numeric
         * text makes the whole parse throw instead of leaving 0.
         */
        int coin_balance;
        String coin_need;
        boolean enough_payment;
        boolean is_free;
        String vip_coin_need;

        public int getAuto_payment() {
            return auto_payment;
        }

        public int getCoin_balance() {
            return coin_balance;
        }

        public String getCoin_need() {
            return coin_need;
        }

        public String getVip_coin_need() {
            return vip_coin_need;
        }

        public boolean isEnough_payment() {
            return enough_payment;
        }

        public boolean isIs_free() {
            return is_free;
        }

        public void setAuto_payment(int auto_payment) {
            this.auto_payment = auto_payment;
        }

        public void setCoin_balance(int coin_balance) {
            this.coin_balance = coin_balance;
        }

        public void setCoin_need(String coin_need) {
            this.coin_need = coin_need;
        }

        public void setEnough_payment(boolean enough_payment) {
            this.enough_payment = enough_payment;
        }

        public void setIs_free(boolean is_free) {
            this.is_free = is_free;
        }

        public void setVip_coin_need(String vip_coin_need) {
            this.vip_coin_need = vip_coin_need;
        }
    }

    /**
     * number and status are ints beside four strings; this status is an int even though
     * BookInfoDTO.status is a String.
     */
    public static class BookVipStay {
        String button_title;
        int number;
        int status;
        String tip_button_false;
        String tip_button_image;
        String tip_image;

        public String getButton_title() {
            return button_title;
        }

        public int getNumber() {
            return number;
        }

        public int getStatus() {
            return status;
        }

        public String getTip_button_false() {
            return tip_button_false;
        }

        public String getTip_button_image() {
            return tip_button_image;
        }

        public String getTip_image() {
            return tip_image;
        }

        public void setButton_title(String button_title) {
            this.button_title = button_title;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTip_button_false(String tip_button_false) {
            this.tip_button_false = tip_button_false;
        }

        public void setTip_button_image(String tip_button_image) {
            this.tip_button_image = tip_button_image;
        }

        public void setTip_image(String tip_image) {
            this.tip_image = tip_image;
        }
    }

    /**
     * Entries sit in position_order in the order the array was parsed. Nothing here sorts them or
     * checks key for duplicates.
     */
    public static class PositionOrderBean {

        String button_type;
        String content;
        String key;
        String listen_content;

        public String getButton_type() {
            return button_type;
        }

        public String getContent() {
            return content;
        }

        public String getKey() {
            return key;
        }

        public String getListen_content() {
            return listen_content;
        }

        public void setButton_type(String button_type) {
            this.button_type = button_type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setListen_content(String listen_content) {
            this.listen_content = listen_content;
        }
    }
}
