/*
 * Turns the items of a menu resource into a list of share targets at the bottom of the screen. The
 * builder methods only set fields, and onCreate reads them when the dialog is first shown, so they
 * have to be called before show(). A tap goes to onPick, which tries the caller's listener first,
 * then a ShareInfo given with setShareInfo, then a server request through the presenter. For that
 * request, onSuccess completes the share later using the shareType that onPick saved.
 */
package com.selmenix.education.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.bean.net.ShareBean;
import com.selmenix.education.bean.ui.ShareInfo;
import com.selmenix.education.presenter.SharePresenter;
import com.selmenix.education.presenter.ShareView;
import com.selmenix.education.utils.CommonToast;
import com.selmenix.education.utils.ShareHelper;

/**
 * Bottom sheet of share targets from a menu (menu_share: a WeChat chat, Moments). Picking one
 * shares the ShareInfo given with setShareInfo or, after presenter(), the share the server makes
 * for the live set with setId; ShareHelper hands it to WeChat. A listener given to inflateMenu
 * sees the pick first and takes it over by returning true.
 */
public class ShareDialog extends Dialog implements ShareView {

    /** layout(): targets in a row each, or in a grid of four across. */
    public static final int LINEAR = 0;
    public static final int GRID = 1;

    private String title;
    /**
     * Any value other than GRID gives the linear list.
     */
    private int layout = LINEAR;
    /**
     * Passed to both the linear and the grid layout manager. With GRID, VERTICAL gives four
     * columns and HORIZONTAL gives four rows.
     */
    private int orientation = RecyclerView.VERTICAL;
    /**
     * Stays null until inflateMenu is called. The adapter reads it in getItemCount and
     * onBindViewHolder, so inflateMenu must come before show().
     */
    private Menu menu;
    private MenuItem.OnMenuItemClickListener listener;
    /**
     * Null unless presenter() was called. Without it, a pick with no ShareInfo does nothing after
     * dismissing.
     */
    private SharePresenter presenter;
    private String id;
    private ShareInfo shareInfo;
    /**
     * Written in onPick and read later in onSuccess. It is 1 for the share_moments item and 0 for
     * any other item.
     */
    private int shareType;

    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog title(String title) {
        this.title = title;
        return this;
    }

    public ShareDialog layout(int layout) {
        this.layout = layout;
        return this;
    }

    /** RecyclerView.HORIZONTAL (0) or VERTICAL (1). */
    public ShareDialog orientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public ShareDialog presenter() {
        presenter = new SharePresenter(this);
        return this;
    }

    public ShareDialog inflateMenu(int menuRes, MenuItem.OnMenuItemClickListener listener) {
        // MenuBuilder gives a standalone Menu that is not tied to any activity, so the inflated
        // items can be read by position.
        menu = new MenuBuilder(getContext());
        new MenuInflater(getContext()).inflate(menuRes, menu);
        this.listener = listener;
        return this;
    }

    /** The live whose share the server makes (after presenter()). */
    public void setId(String id) {
        this.id = id;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        // Bottom gravity together with a full-width, wrap-height window makes the dialog a sheet
        // along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.share_title)).setText(title);
        RecyclerView items = (RecyclerView) findViewById(R.id.share_items);
        // With GRID and six items laid out vertically, the grid has a row of four and then a row
        // of two.
        items.setLayoutManager(layout == GRID ? new GridLayoutManager(getContext(), 4, orientation, false)
                : new LinearLayoutManager(getContext(), orientation, false));
        items.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The ViewHolder is an anonymous subclass because RecyclerView.ViewHolder is
                // abstract. The root of item_share_menu must be a TextView, since onBindViewHolder
                // casts itemView to one.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_share_menu, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Adapter positions map directly onto menu indices, so the targets appear in the
                // order the menu XML lists them.
                final MenuItem item = menu.getItem(position);
                TextView view = (TextView) holder.itemView;
                view.setText(item.getTitle());
                // The item's icon is drawn above its title.
                view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPick(item);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return menu.size();
            }
        });
    }

    private void onPick(MenuItem item) {
        // The dialog closes before anything else happens, even when the listener takes the pick
        // over.
        dismiss();
        // A listener that returns false, or no listener at all, lets the default share go on.
        if (listener != null && listener.onMenuItemClick(item)) {
            return;
        }
        shareType = item.getItemId() == R.id.share_moments ? 1 : 0;
        // A given ShareInfo takes precedence: with one set, the presenter is never asked.
        if (shareInfo != null) {
            ShareHelper.getInstance(getContext()).shareToWX(shareInfo, shareType);
        } else if (presenter != null) {
            // The id goes to the request as it is, which is null if setId was never called.
            presenter.postLiveShare(id);
        }
    }

    @Override
    public void onSuccess(ShareBean model) {
        // The share type comes from the pick that started the request.
        ShareHelper.getInstance(getContext()).shareToWX(model.getResult(), shareType);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        CommonToast.showToast(errorMessage);
    }
}
