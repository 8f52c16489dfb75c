// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written for this project,
// with only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
