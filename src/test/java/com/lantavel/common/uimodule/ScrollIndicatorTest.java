/*
 * Drives ScrollIndicator, a grid of icon cells, inside a Robolectric activity. show() adds items
 * whose normal and selected drawables are distinct ColorDrawables, sets padding, red-dot keys,
 * backgrounds and a listener that records clicked positions, then idles the main looper so the
 * cells are bound. The tests check that selection swaps both icon and background, that
 * out-of-range pages are ignored, that a click hides only its own red dot, and that cell sizes
 * follow width and padded height. CustomRedDotImageView is also inflated alone, to check that its
 * hidden state is stored in default preferences.
 */
package com.lantavel.common.uimodule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.ImageView;

import com.lantavel.common.uimodule.ScrollIndicator.ScrollIndicatorItemData;
import com.lantavel.common.uimodule.reddot.CustomRedDotImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScrollIndicatorTest {
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Each background has its own colour, so assertSame can tell by identity which one a cell is
     * showing.
     */
    private final ColorDrawable mNormalBg = new ColorDrawable(1), mSelectedBg = new ColorDrawable(2);
    private final ArrayList<ScrollIndicatorItemData> mItems = new ArrayList<>();
    private final List<Integer> mClicks = new ArrayList<>();
    private ScrollIndicator mIndicator;

    /** Adds count items and shows them all in a new indicator, 320 px wide. */
    private void show(int count, int height, int padding, HashMap<Integer, String> redDots) {
        // mItems is never cleared, so a second call appends to the items from the first.
        for (int i = 0; i < count; i++) {
            mItems.add(new ScrollIndicatorItemData(new ColorDrawable(10 + i), new ColorDrawable(20 + i)));
        }
        mIndicator = new ScrollIndicator(mActivity);
        mIndicator.setPadding(0, padding, 0, padding);
        mIndicator.setRedDotMap(redDots);
        mIndicator.setIndicator(mItems);
        mIndicator.setItemBackground(mNormalBg, mSelectedBg);
        mIndicator.setRichListener(mClicks::add);
        // The 320 px width is split into columns, and the height passed here, minus padding, sets
        // the cell height.
        mActivity.setContentView(mIndicator, new ViewGroup.LayoutParams(320, height));
        idle();
    }

    private static void idle() {
        // Runs the work queued on the paused main looper, so layout, selection and red-dot updates
        // take effect before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertSelected(int selected) {
        for (int i = 0; i < mItems.size(); i++) {
            ImageView icon = mIndicator.getChildAt(i).findViewById(R.id.scroll_indicator_icon);
            // Only the selected cell shows its selected drawable and selected background; every
            // other cell keeps the normal pair.
            assertSame(i == selected ? mItems.get(i).mSelectedDrawable : mItems.get(i).mNormalDrawable, icon.getDrawable());
            assertSame(i == selected ? mSelectedBg : mNormalBg, icon.getBackground());
        }
    }

    private int redDot(int i) {
        return mIndicator.getChildAt(i).findViewById(R.id.indicator_red_dot).getVisibility();
    }

    private CustomRedDotImageView inflateRedDot() {
        return LayoutInflater.from(mActivity).inflate(R.layout.scroll_indicator_item_layout, null)
                .findViewById(R.id.indicator_red_dot);
    }

    @Test
    public void oneColumnPerItemCurrentSelectedOutOfRangeIgnored() {
        show(4, 120, 0, null);
        mIndicator.setCurrentPager(2);
        idle();

        assertEquals(4, mIndicator.getNumColumns());
        assertSelected(2);

        // 4 equals the item count and -1 is negative, so both are ignored and item 2 stays
        // selected.
        mIndicator.setCurrentPager(4);
        mIndicator.setCurrentPager(-1);
        idle();
        assertSelected(2);
    }

    @Test
    public void clickReportsPositionAndDropsOnlyThatRedDot() {
        HashMap<Integer, String> redDots = new HashMap<>();
        redDots.put(0, "first");
        redDots.put(2, "third");
        show(3, 120, 0, redDots);
        assertEquals(View.VISIBLE, redDot(0));
        assertEquals(View.VISIBLE, redDot(2));

        // Clicking cell 2 must reach the listener as position 2 and hide only the dot keyed 2,
        // while the dot keyed 0 stays visible.
        mIndicator.performItemClick(mIndicator.getChildAt(2), 2, 2);
        idle();
        assertEquals(List.of(2), mClicks);
        assertEquals(View.VISIBLE, redDot(0));
        assertEquals(View.GONE, redDot(2));
    }

    @Test
    public void cellsSplitWidthTakePaddedHeightOrAreSquare() {
        // 320 px over 4 items gives 80 px cells; the height is 120 minus 10 top and 10 bottom,
        // which is 100; the icon is 80 wide.
        show(4, 120, 10, null);
        assertSizes(80, 100, 80);
        // No items are added, so the four from before remain and the columns stay 80 px. The
        // padded height of 20 - 20 = 0 gives no height, so the cell falls back to a square 80 by
        // 80.
        show(0, 20, 10, null);
        assertSizes(80, 80, 80);
    }

    /** A cell as the adapter binds it (a grid with no height shows none). */
    private void assertSizes(int width, int height, int icon) {
        View cell = mIndicator.getAdapter().getView(3, null, mIndicator);
        ViewGroup.LayoutParams iconParams = cell.findViewById(R.id.scroll_indicator_icon).getLayoutParams();
        assertEquals(width, cell.getLayoutParams().width);
        assertEquals(height, cell.getLayoutParams().height);
        assertEquals(icon, iconParams.width);
    }

    @Test
    public void redDotStartsGoneAndShowsForANewKey() {
        CustomRedDotImageView dot = inflateRedDot();
        assertEquals(View.GONE, dot.getVisibility());

        // A key never seen before shows the dot, with the icon_reddot drawable.
        dot.updateRedDotShow("theme");
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals(R.drawable.icon_reddot, shadowOf(dot.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void redDotHiddenByFalseStoredForKeyAndVersionCode() {
        CustomRedDotImageView dot = inflateRedDot();
        dot.updateRedDotShow("theme");
        // Hiding stores false under the key joined to the app's version code by a hyphen, which is
        // "theme-1" here.
        dot.setIsShowRedDot(false);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(mActivity).getBoolean("theme-1", true));
        // A newly inflated view for the same key stays hidden, so the state is kept in preferences
        // and not in the view.
        dot = inflateRedDot();
        dot.updateRedDotShow("theme");
        assertEquals(View.GONE, dot.getVisibility());
    }
}
