package app.fragments;

import android.content.DialogInterface;
import android.view.View;

import com.sexting.apps.near.me.free.R;
import com.zalsator.android.fragments.CardStackFragment;

import app.callbacks.ProfileAction;
import app.di.DialogUtils;

import java.util.ArrayList;

/**
 * Index 0 opens the report menu and index 1 a block confirmation. Any other index only dismisses.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

  public final CardStackFragment fragment;
  public final View source;

  public DialogClickListener(CardStackFragment fragment, View source) {
    this.fragment = fragment;
    this.source = source;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    CardStackFragment host = fragment;
    View view = source;
    int defaultIndex = CardStackFragment.DEFAULT_INDEX;
    y.d_2.m(host, "this$0");
    y.d_2.m(view, "$source");
    y.d_2.m(dialogInterface, "dialogInterface");
    // The dialog is dismissed before either follow-up opens.
    dialogInterface.dismiss();
    if (i != 0) {
      if (i == 1) {
        androidx.fragment.app.s_2 activity = host.b0();
        String title = host.y(R.string.block_title);
        y.d_2.l(title, "getString(R.string.block_title)");
        String negativeText = host.y(R.string.action_no);
        y.d_2.l(negativeText, "getString(R.string.action_no)");
        String positiveText = host.y(R.string.action_yes);
        y.d_2.l(positiveText, "getString(R.string.action_yes)");
        // FragmentAction moves to the next card, and NoOpAction does nothing.
        DialogUtils.showConfirmDialog(
            activity,
            title,
            negativeText,
            positiveText,
            NoOpAction.instance,
            new FragmentAction(host)
        );
      }
    } else {
      // Two report choices, in this order: photos, then messages.
      ArrayList<String> menuItems = new ArrayList<>();
      menuItems.add(host.y(R.string.report_photos));
      menuItems.add(host.y(R.string.report_messages));

      DialogUtils.showOptions(host, menuItems, new ProfileAction(host, 1), view);
    }
  }
}
