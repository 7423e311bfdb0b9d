// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator.abs): what a
// MagicIndicator hosts and forwards the pager's events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
