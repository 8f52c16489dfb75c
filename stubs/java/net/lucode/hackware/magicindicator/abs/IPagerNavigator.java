// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written for this project,
// with only the members the app calls.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageSelected(int position);

    void onAttachToMagicIndicator();
}
