/*
 * Resolves bindings for this package's six layouts, which are the about page, the main page and
 * four fragments. A resource id is looked up in INTERNAL_LAYOUT_ID_LOOKUP to get a local number,
 * and the root's tag must then match that layout before its Impl is built. getLayoutId goes the
 * other way, from a root tag to a resource id through LAYOUT_TAGS. Both tables are filled once in
 * the static block and are read-only afterwards, and unknown input gives null or 0 so that the
 * caller can ask another mapper.
 */
package com.briverio.nativeapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverio.nativeapp.databinding.ActivityAboutUsBindingImpl;
import com.briverio.nativeapp.databinding.ActivityMainBindingImpl;
import com.briverio.nativeapp.databinding.FragmentMainMineBindingImpl;
import com.briverio.nativeapp.databinding.FragmentMainPicBindingImpl;
import com.briverio.nativeapp.databinding.FragmentMainSearchBindingImpl;
import com.briverio.nativeapp.databinding.FragmentSearchWebBindingImpl;

import java.util.HashMap;

/**
 * Maps each bound layout of this package to its binding, checking the tag the layout's root
 * carries ("layout/<name>_0"), as the build tool's generated mapper does.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Numbering starts at 1 because a missing key in SparseIntArray reads as 0, and 0 means not
     * this package.
     */
    private static final int LAYOUT_ACTIVITYABOUTUS = 1;
    private static final int LAYOUT_ACTIVITYMAIN = 2;
    private static final int LAYOUT_FRAGMENTMAINMINE = 3;
    private static final int LAYOUT_FRAGMENTMAINPIC = 4;
    private static final int LAYOUT_FRAGMENTMAINSEARCH = 5;
    private static final int LAYOUT_FRAGMENTSEARCHWEB = 6;

    /**
     * Maps a resource id to its local number, with capacity for six entries.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);
    /**
     * Maps a root tag to its resource id for getLayoutId.
     */
    private static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<>(6);

    static {
        // The two tables must cover the same six layouts. If a layout is missing from this one,
        // getDataBinder returns null for it. If it is missing from LAYOUT_TAGS, its tag resolves
        // to 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_mine, LAYOUT_FRAGMENTMAINMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_pic, LAYOUT_FRAGMENTMAINPIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_search, LAYOUT_FRAGMENTMAINSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_web, LAYOUT_FRAGMENTSEARCHWEB);
        LAYOUT_TAGS.put("layout/activity_about_us_0", R.layout.activity_about_us);
        LAYOUT_TAGS.put("layout/activity_main_0", R.layout.activity_main);
        LAYOUT_TAGS.put("layout/fragment_main_mine_0", R.layout.fragment_main_mine);
        LAYOUT_TAGS.put("layout/fragment_main_pic_0", R.layout.fragment_main_pic);
        LAYOUT_TAGS.put("layout/fragment_main_search_0", R.layout.fragment_main_search);
        LAYOUT_TAGS.put("layout/fragment_search_web_0", R.layout.fragment_search_web);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.fragment_main_pic gives 4 and leads to FragmentMainPicBindingImpl,
        // while a layout of the common package gives 0 and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // Only the root's tag is checked. A matched id whose view has no tag fails at once with
        // RuntimeException.
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Every case requires its own tag string. A view inflated from a different layout but
        // passed with this id throws IllegalArgumentException and names the tag it received.
        switch (localizedLayoutId) {
            case LAYOUT_ACTIVITYABOUTUS:
                if ("layout/activity_about_us_0".equals(tag)) {
                    return new ActivityAboutUsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYMAIN:
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTMAINMINE:
                if ("layout/fragment_main_mine_0".equals(tag)) {
                    return new FragmentMainMineBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main_mine is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTMAINPIC:
                if ("layout/fragment_main_pic_0".equals(tag)) {
                    return new FragmentMainPicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main_pic is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTMAINSEARCH:
                if ("layout/fragment_main_search_0".equals(tag)) {
                    return new FragmentMainSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main_search is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTSEARCHWEB:
                if ("layout/fragment_search_web_0".equals(tag)) {
                    return new FragmentSearchWebBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_web is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No bound layout has a merge root, so there is nothing to bind from several views.
        return null;
    }

    /**
     * Returns 0 for a null tag and for a tag outside the six entries, which the caller reads as
     * not found.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LAYOUT_TAGS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The layouts declare no variables; BR id 0 is the "all fields" id.
        return localId == 0 ? "_all" : null;
    }
}
