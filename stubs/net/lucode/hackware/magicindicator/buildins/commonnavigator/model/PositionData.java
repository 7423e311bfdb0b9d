// Stand-in for MagicIndicator's PositionData (net.lucode.hackware.magicindicator.buildins.commonnavigator.model):
// where a title view and its text sit in the title row.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int right;
    public int contentLeft;
    public int contentRight;
}
