/*
 * Concrete binding for activity_login that locates every view once and holds no data variables.
 * The static table maps 21 view ids to slot numbers. The public constructor has mapBindings walk
 * the root and fill a 22-element array, and the private constructor casts each slot into a field
 * of the abstract parent. A dirty-flag long records whether a rebind is pending. invalidateAll
 * sets the flag and calls requestRebind, and executeBindings only clears it because nothing is
 * copied into the views.
 */
package com.briverio.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverio.common.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * There are no included layouts, so mapBindings receives null and only the id table drives the
     * lookup.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are indexes into the bindings array; slot 0 is not listed,
        // because it holds the root that the private constructor reads as mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llVerifyLogin, 1);
        sViewsWithIds.put(R.id.ivIconVer, 2);
        sViewsWithIds.put(R.id.llEtPhone, 3);
        sViewsWithIds.put(R.id.etPhone, 4);
        sViewsWithIds.put(R.id.llEtVer, 5);
        sViewsWithIds.put(R.id.etVerifyCode, 6);
        sViewsWithIds.put(R.id.tvGetVerify, 7);
        sViewsWithIds.put(R.id.llLoginBtn, 8);
        sViewsWithIds.put(R.id.ll_verify_other, 9);
        sViewsWithIds.put(R.id.llProtocol, 10);
        sViewsWithIds.put(R.id.llAgreeProtocol, 11);
        sViewsWithIds.put(R.id.cbAgreeProtocol, 12);
        sViewsWithIds.put(R.id.tvProtocol, 13);
        sViewsWithIds.put(R.id.llPhoneLogin, 14);
        sViewsWithIds.put(R.id.ivIconPhone, 15);
        sViewsWithIds.put(R.id.tv_number, 16);
        sViewsWithIds.put(R.id.tv_slogan, 17);
        sViewsWithIds.put(R.id.tv_login, 18);
        sViewsWithIds.put(R.id.ll_phone_other, 19);
        sViewsWithIds.put(R.id.checkbox_privacy, 20);
        sViewsWithIds.put(R.id.tv_privacy, 21);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count: the 21 ids above plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.cbAgreeProtocol maps to 12, so bindings[12] is cast to CheckBox and passed
        // first, as cbAgreeProtocol. If an id is not found in the tree, its slot stays null.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[12]
            , (CheckBox) bindings[20]
            , (EditText) bindings[4]
            , (EditText) bindings[6]
            , (ImageView) bindings[15]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[8]
            , (LinearLayoutCompat) bindings[14]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[21]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then records this binding
        // on the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set; this lowers it to bit 0, and any nonzero
                // value means a rebind is still pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction or invalidateAll until executeBindings resets the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags under the same lock that invalidateAll uses; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
