/*
 * Plain data holder for one recharge activity, covering its stock, price, coin or time reward,
 * styling, schedule and purchase limits; the contracts in this package return it as the payload of
 * rechargeCoin and rechargeVip. Values go in and out only through the setters and getters, with no
 * checks, defaults or conversions, so callers must handle nulls and parse the strings themselves.
 * It is Serializable, so instances can be written through Java serialization as a whole object
 * graph. The fields are package-private, so classes in this package can read or write them
 * directly without the accessors.
 */
package com.norlavio.reader.bookshelf.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it, and older serialized instances then fail to deserialize.
 */
public class ActivityRechargeBean implements Serializable {

    /**
     * 活动ID
     */
    String id;
    /**
     * Stock counts are kept as text; comparing stock with surplus_stock needs parsing first, and
     * either may be null or non-numeric.
     */
    String stock;
    String surplus_stock;
    /**
     * 标题
     */
    String title;
    /**
     * 类型
     */
    String rechargeType;
    /**
     * 副标题
     */
    String sub_title;
    /**
     * 活动金额
     */
    String amount;
    /**
     * 兑换豆数
     */
    String exchange_coin;
    /**
     * 兑换时长
     */
    String exchange_time;
    /**
     * 样式背景颜色
     */
    String background_color;
    /**
     * 样式背景图
     */
    String background_picture;
    //活动说明
    String explain;
    /**
     * 活动开始时间
     */
    String start_time;
    /**
     * 活动结束时间
     */
    String end_time;

    //结束时间戳
    long end_timestamp;
    /**
     * 活动时间类型
     */
    String time_type;
    /**
     * 模板样式
     */
    String template_style;
    //是否有购买限额
    int is_quota;
    //购买限制数量
    int quota;

    public String getRechargeType() {
        return rechargeType;
    }

    /**
     * give_coin is declared below its accessor, which Java allows; as an int it reads 0 when never
     * set, so "no bonus" and "missing" look the same.
     */
    public int getGive_coin() {
        return give_coin;
    }

    //赠送豆子
    int give_coin;

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setGive_coin(int give_coin) {
        this.give_coin = give_coin;
    }

    /**
     * 总豆数
     */
    int total_coin;

    public String getId() {
        return id;
    }

    public String getStock() {
        return stock;
    }

    public String getSurplus_stock() {
        return surplus_stock;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getAmount() {
        return amount;
    }

    public String getExchange_coin() {
        return exchange_coin;
    }

    public String getExchange_time() {
        return exchange_time;
    }

    public String getBackground_color() {
        return background_color;
    }

    public String getBackground_picture() {
        return background_picture;
    }

    public String getExplain() {
        return explain;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * A long that reads 0 when never set; code that counts down to it should treat 0 as absent
     * rather than as the epoch.
     */
    public long getEnd_timestamp() {
        return end_timestamp;
    }

    public String getTime_type() {
        return time_type;
    }

    public String getTemplate_style() {
        return template_style;
    }

    /**
     * is_quota is an int flag, and quota is kept separately; this class does not link them, so
     * quota may hold any value whatever is_quota says.
     */
    public int getIs_quota() {
        return is_quota;
    }

    public int getQuota() {
        return quota;
    }

    /**
     * Stored as given, never computed from exchange_coin and give_coin; a caller that needs the
     * total must set it or derive it.
     */
    public int getTotal_coin() {
        return total_coin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setSurplus_stock(String surplus_stock) {
        this.surplus_stock = surplus_stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setExchange_coin(String exchange_coin) {
        this.exchange_coin = exchange_coin;
    }

    public void setExchange_time(String exchange_time) {
        this.exchange_time = exchange_time;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public void setBackground_picture(String background_picture) {
        this.background_picture = background_picture;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEnd_timestamp(long end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public void setTime_type(String time_type) {
        this.time_type = time_type;
    }

    public void setTemplate_style(String template_style) {
        this.template_style = template_style;
    }

    public void setIs_quota(int is_quota) {
        this.is_quota = is_quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public void setTotal_coin(int total_coin) {
        this.total_coin = total_coin;
    }
}
