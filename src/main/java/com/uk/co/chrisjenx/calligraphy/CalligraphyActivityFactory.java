/*
 * Hook that lets an activity supply or replace a view during inflation.
 */
package com.uk.co.chrisjenx.calligraphy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

interface CalligraphyActivityFactory {

    View onActivityCreateView(View parent, View view, String name, Context context, AttributeSet attrs);

}
