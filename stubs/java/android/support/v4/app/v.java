// Stand-in for an obfuscated support-v4 name (obfuscated class name kept for its callers): FragmentPagerAdapter under
// the name v.
package android.support.v4.app;

public abstract class v extends FragmentPagerAdapter {
    public v(FragmentManager fm) {
        super(fm);
    }
}
