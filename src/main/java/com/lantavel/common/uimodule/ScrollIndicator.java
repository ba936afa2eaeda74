/*
 * A GridView that lays out one row of indicator icons, one column per item given to setIndicator,
 * and draws the item at mCurrentPager with its selected drawable and background. onMeasure splits
 * the measured or preset width evenly among the items. The inner adapter reads those cell sizes,
 * the current selection and the red-dot map each time it builds a cell. A click reaches the
 * listener through the grid's item-click callback on KitKat and later, or through per-cell click
 * listeners on older versions. Either way, that position's red-dot entry is then removed and the
 * cells are redrawn.
 */
package com.lantavel.common.uimodule;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.lantavel.common.uimodule.reddot.CustomRedDotImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ScrollIndicator extends GridView implements AdapterView.OnItemClickListener {

    /**
     * Starts at 1, so the highlighted item is the second one (zero-based) unless
     * setDefaultSelectPage is called.
     */
    public int mDefaultSelectPage = 1;

    /**
     * Zero-based index of the highlighted item; getView compares each position against it.
     */
    private int mCurrentPager;

    /**
     * Total size that the cell sizes are derived from; taken from the measure specs unless
     * setWidth or setHeight supplied them.
     */
    private int mWidth, mHeight;

    private ArrayList<ScrollIndicatorItemData> mScrollIndicatorItemDataList;

    private RichIndicatorAdapter mAdapter;

    /**
     * Per-cell width and height, plus the side of the square icon, which is the smaller of the
     * two.
     */
    private int mIconWidth, mIconHeight, mIconSize;

    private Drawable mNormalItemBackground, mSelectedItemBackground;

    private RichIndicatorListener mListener;

    /**
     * When set, onMeasure builds an EXACTLY spec from mWidth instead of using the parent's spec;
     * the height flag below works the same way.
     */
    private boolean isSetWidthMethodUsed;

    private boolean isSetHeightMethodUsed;


    /**
     * Maps a position to the key passed to CustomRedDotImageView; a position with an entry shows a
     * dot, and clicking it removes the entry.
     */
    private HashMap<Integer, String> mRedDotMap;

    public ScrollIndicator(Context context) {
        super(context);
        init();
    }

    public ScrollIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A transparent selector keeps the grid's default press highlight from covering the item
        // backgrounds.
        setSelector(R.drawable.transparent_drawable);
        //when more than KITKAT, we use OnItemClickListener to handle click event.
        if (isMoreThanKITKAT()) setOnItemClickListener(this);
        // Field initializers have already run here, so this copies the default of 1.
        mCurrentPager = mDefaultSelectPage;
        isSetWidthMethodUsed = false;
        isSetHeightMethodUsed = false;
    }

    public void release() {

    }

    //function to set the width of the scrollIndicator.
    //Should call it before indicatorBar.setIndicator.
    public void setWidth(int width) {
        mWidth = width;
        isSetWidthMethodUsed = true;
    }

    //function to set the height of the scrollIndicator.
    //Should call it before indicatorBar.setIndicator.
    public void setHeight(int height) {
        mHeight = height;
        isSetHeightMethodUsed = true;
    }

    //function to set red dot map
    public void setRedDotMap(HashMap<Integer, String> redDotMap) {
        mRedDotMap = redDotMap;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListener != null) {
            mListener.OnIndicatorItemClick(position);
        }
        updateRedDotStatus(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int myWidthMeasureSpec;
        if (!isSetWidthMethodUsed) {
            //use the widthMeasureSpec as mWidth
            mWidth = MeasureSpec.getSize(widthMeasureSpec);
            myWidthMeasureSpec = widthMeasureSpec;
        } else {
            // EXACTLY makes the grid take mWidth whatever room the parent offers.
            myWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        }

        int myHeightMeasureSpec;
        if (!isSetHeightMethodUsed) {
            //use the heightMeasureSpec as mHeight
            mHeight = MeasureSpec.getSize(heightMeasureSpec);
            myHeightMeasureSpec = heightMeasureSpec;
        } else {
            myHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        }

        //according to mWidth and mHeight, calculate the size of indicator icon.
        calculateWidthHeight();
        // Cell sizes are computed before the grid measures itself, because the adapter sizes each
        // cell from them.
        super.onMeasure(myWidthMeasureSpec, myHeightMeasureSpec);
    }

    /**
     * Example: mWidth 300, three items, mHeight 120, top and bottom padding 10 each: mIconWidth
     * 100, mIconHeight 100, mIconSize 100. If the padded height is 0 or less, the cells fall back
     * to square (height = width). With no items or no width, the previous sizes are kept.
     */
    private void calculateWidthHeight() {
        //according to mWidth and mHeight, calculate the size of indicator icon.
        if (0 < mWidth && null != mScrollIndicatorItemDataList && 0 < mScrollIndicatorItemDataList.size()) {
            int iconNum = mScrollIndicatorItemDataList.size();
            int height = mHeight - getPaddingTop() - getPaddingBottom();
            // Integer division, so with a width of 301 and three items each cell is 100 and the
            // extra pixel stays unused.
            mIconWidth = mWidth / iconNum;
            if (height > 0) mIconHeight = height;
            else mIconHeight = mIconWidth;
            mIconSize = Math.min(mIconWidth, mIconHeight);
        }
    }

    //check whether the android version is more than KITKAT.
    public boolean isMoreThanKITKAT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    //function to show icons(display them on the screen)
    public void setIndicator(ArrayList<ScrollIndicatorItemData> list) {
        // A null list is ignored and the previous items stay.
        if (null != list) {
            mScrollIndicatorItemDataList = list;
            // One column per item keeps all icons in a single row.
            setNumColumns(mScrollIndicatorItemDataList.size());
            // The adapter is created only once; later lists reuse it and just trigger a redraw.
            if (getAdapter() == null) {
                //first we get into the indicator scenario. So,we create a adapter.
                mAdapter = new RichIndicatorAdapter();
                setAdapter(mAdapter);
            } else {
                //this is not the first time.
                refreshIndicatorImg();
            }
        }
    }

    //choose the normal state and selected state background
    public void setItemBackground(Drawable normalItemBackground, Drawable selectedItemBackground) {
        mNormalItemBackground = normalItemBackground;
        mSelectedItemBackground = selectedItemBackground;
        // Before setIndicator there is no adapter, so the drawables are only stored until the
        // first getView pass.
        refreshIndicatorImg();
    }

    //set the current selected item.
    public void setCurrentPager(int currentPager) {
        // An index out of range, or any call before setIndicator, is ignored and the previous
        // selection stays.
        if (0 <= currentPager && null != mScrollIndicatorItemDataList && currentPager < mScrollIndicatorItemDataList.size()) {
            mCurrentPager = currentPager;
            refreshIndicatorImg();
        }
    }

    //this method is used to set default select item
    public void setDefaultSelectPage(int position) {
        // Neither checked against the list nor redrawn here; the new selection shows on the next
        // getView pass.
        mDefaultSelectPage = position;
        mCurrentPager = position;
    }

    //this method is used to get default select item
    public int getDefaultSelectPage() {
        return mDefaultSelectPage;
    }

    public void refreshIndicatorImg() {
        if (null != mAdapter) mAdapter.notifyDataSetChanged();
        if (null != mScrollIndicatorItemDataList) setNumColumns(mScrollIndicatorItemDataList.size());
    }

    /**
     * The map from setRedDotMap is held by reference, so this removal is also seen by the caller's
     * map; positions without an entry change nothing.
     */
    private void updateRedDotStatus(int position) {
        if (mRedDotMap != null && mRedDotMap.containsKey(position)) {
            mRedDotMap.remove(position);
            refreshIndicatorImg();
        }
    }

    private class RichIndicatorAdapter extends BaseAdapter implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only pre-KitKat cells carry the position tag and this listener.
            if (null != v.getTag() && v.getTag() instanceof Integer) {
                int position = (Integer) v.getTag();
                // The bounds check guards only the listener call; the red-dot update runs for any
                // tagged position.
                if (null != mListener && 0 <= position && position < mScrollIndicatorItemDataList.size()) {
                    mListener.OnIndicatorItemClick(position);
                }
                updateRedDotStatus(position);
            }
        }

        @Override
        public int getCount() {
            return null != mScrollIndicatorItemDataList ? mScrollIndicatorItemDataList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Items carry no data of their own; getView reads the list directly by position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                // Inflated without a parent, so the root may have no layout params yet; the null
                // check below creates them in that case.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.scroll_indicator_item_layout,
                        null);
            }

            if (!isMoreThanKITKAT()) {
                //when less than KITKAT, we use convertView to handle click event.
                convertView.setTag(Integer.valueOf(position));
                convertView.setOnClickListener(this);
            }

            View iconWrapperView = convertView;
            ImageView iconView = (ImageView) convertView.findViewById(R.id.scroll_indicator_icon);
            // update red dot status
            if (mRedDotMap != null && mRedDotMap.containsKey(position)) {
                // The dot's visibility then depends on what CustomRedDotImageView has stored for
                // this key.
                CustomRedDotImageView redView = (CustomRedDotImageView) convertView.findViewById(R.id.indicator_red_dot);
                redView.setPaddingLeft((int) getContext().getResources().getDimension(R.dimen.red_dot_view_default_radius));
                redView.updateRedDotShow(mRedDotMap.get(position));
            } else if (mRedDotMap != null) {
                // A recycled cell keeps its previous key, so false is stored under that key; a
                // fresh cell has no key and nothing is stored.
                CustomRedDotImageView redView = (CustomRedDotImageView) convertView.findViewById(R.id.indicator_red_dot);
                redView.setRedDotEnable(false);
                redView.setIsShowRedDot(false);
            }

            //use mWidth and mHeight to set parent's view size.
            AbsListView.LayoutParams lp = (AbsListView.LayoutParams) iconWrapperView.getLayoutParams();
            if (null == lp) {
                lp = new AbsListView.LayoutParams(mIconWidth, mIconHeight);
            } else {
                lp.width = mIconWidth;
                lp.height = mIconHeight;
            }
            iconWrapperView.setLayoutParams(lp);

            //use mIconSize to set the icon view size.
            FrameLayout.LayoutParams lpIcon = (FrameLayout.LayoutParams) iconView.getLayoutParams();
            if (null == lpIcon) {
                lpIcon = new FrameLayout.LayoutParams(mIconSize, mIconSize, Gravity.CENTER);
            } else {
                lpIcon.width = mIconSize;
                lpIcon.height = mIconSize;
                lpIcon.gravity = Gravity.CENTER;
            }
            iconView.setLayoutParams(lpIcon);

            //judget whether the item is selected or normal.
            if (position == mCurrentPager) {
                iconView.setBackgroundDrawable(mSelectedItemBackground);
                // Safe to index here because getCount is 0 while the list is null.
                iconView.setImageDrawable(mScrollIndicatorItemDataList.get(position).mSelectedDrawable);
            } else {
                iconView.setBackgroundDrawable(mNormalItemBackground);
                iconView.setImageDrawable(mScrollIndicatorItemDataList.get(position).mNormalDrawable);
            }
            return convertView;
        }
    }

    /**
     * Receives the zero-based position of the clicked item.
     */
    public interface RichIndicatorListener {
        void OnIndicatorItemClick(int position);
    }

    public void setRichListener(RichIndicatorListener listener) {
        mListener = listener;
    }

    /**
     * The two drawables used for one indicator item, depending on whether it is selected.
     */
    public static class ScrollIndicatorItemData {
        public Drawable mSelectedDrawable, mNormalDrawable;

        public ScrollIndicatorItemData(Drawable selectedDrawable, Drawable normalDrawable) {
            mSelectedDrawable = selectedDrawable;
            mNormalDrawable = normalDrawable;
        }
    }
}
