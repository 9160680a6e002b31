/*
 * Resolves bindings for the four layouts of this package in two steps. getLayoutId turns a root
 * tag string into a resource id through LAYOUT_TAGS. getDataBinder turns a resource id into a
 * local number through INTERNAL_LAYOUT_ID_LOOKUP, then checks the view's tag before it builds the
 * matching Impl. Both tables are filled once in the static block and are only read after that. An
 * id or tag from another package yields null or 0, so the caller can ask another mapper.
 */
package com.briverio.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverio.common.databinding.ActivityLoginBindingImpl;
import com.briverio.common.databinding.ActivityProtocolWebBindingImpl;
import com.briverio.common.databinding.PopupPermissionHintBindingImpl;
import com.briverio.common.databinding.PopupProtocolBindingImpl;

import java.util.HashMap;

/**
 * Maps each bound layout of this package to its binding, checking the tag the layout's root
 * carries ("layout/<name>_0"), as the build tool's generated mapper does.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats 0 or below as a layout it does not own.
     */
    private static final int LAYOUT_ACTIVITYLOGIN = 1;
    private static final int LAYOUT_ACTIVITYPROTOCOLWEB = 2;
    private static final int LAYOUT_POPUPPERMISSIONHINT = 3;
    private static final int LAYOUT_POPUPPROTOCOL = 4;

    /**
     * Maps a resource id to its local number and is sized for the four entries.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);
    /**
     * Maps a root tag to its resource id for getLayoutId; each tag ends in _0, which marks the
     * layout's root view.
     */
    private static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<>(4);

    static {
        // Both tables must list the same layouts. A layout put only in LAYOUT_TAGS is found by tag
        // but never bound, and one put only here is never found by its tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_protocol_web, LAYOUT_ACTIVITYPROTOCOLWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_permission_hint, LAYOUT_POPUPPERMISSIONHINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_protocol, LAYOUT_POPUPPROTOCOL);
        LAYOUT_TAGS.put("layout/activity_login_0", R.layout.activity_login);
        LAYOUT_TAGS.put("layout/activity_protocol_web_0", R.layout.activity_protocol_web);
        LAYOUT_TAGS.put("layout/popup_permission_hint_0", R.layout.popup_permission_hint);
        LAYOUT_TAGS.put("layout/popup_protocol_0", R.layout.popup_protocol);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A resource id that is not in the table, such as a layout of another package, gives the
        // default 0, and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // A view that has no tag fails with RuntimeException instead of returning null, because
        // its layout id already matched this package.
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only its own tag. For example, a view tagged layout/activity_login_0
        // that is passed with popup_protocol's id reaches the LAYOUT_POPUPPROTOCOL case and throws
        // IllegalArgumentException.
        switch (localizedLayoutId) {
            case LAYOUT_ACTIVITYLOGIN:
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYPROTOCOLWEB:
                if ("layout/activity_protocol_web_0".equals(tag)) {
                    return new ActivityProtocolWebBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_protocol_web is invalid. Received: " + tag);
            case LAYOUT_POPUPPERMISSIONHINT:
                if ("layout/popup_permission_hint_0".equals(tag)) {
                    return new PopupPermissionHintBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_permission_hint is invalid. Received: " + tag);
            case LAYOUT_POPUPPROTOCOL:
                if ("layout/popup_protocol_0".equals(tag)) {
                    return new PopupProtocolBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_protocol is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No bound layout has a merge root, so there is nothing to bind from several views.
        return null;
    }

    /**
     * A null tag or an unknown tag yields 0, which the caller reads as no layout of this package.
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
