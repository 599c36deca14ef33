/*
 * Looks up the wallet-details screen's list, refresh layout and top bar by their ids in the given
 * source and stores them on the activity's fields; unbind later clears those same three fields.
 */
package com.example.administrator.freighttransport.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class WalletDeatilsActivity$$ViewBinder<T extends WalletDeatilsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, and castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.rv_wallet_details, "field 'rvWalletDetails'");
    target.rvWalletDetails = finder.castView(view, R.id.rv_wallet_details, "field 'rvWalletDetails'");
    view = finder.findRequiredView(source, R.id.bga_wallet_details, "field 'bgaWalletDetails'");
    target.bgaWalletDetails = finder.castView(view, R.id.bga_wallet_details, "field 'bgaWalletDetails'");
    view = finder.findRequiredView(source, R.id.tb_wallet_deatils, "field 'tbWalletDeatils'");
    target.tbWalletDeatils = finder.castView(view, R.id.tb_wallet_deatils, "field 'tbWalletDeatils'");
  }

  @Override public void unbind(T target) {
    target.rvWalletDetails = null;
    target.bgaWalletDetails = null;
    target.tbWalletDeatils = null;
  }
}
