/*
 * Handles a choice from a card's options dialog. Index 0 opens a list for reporting photos or
 * messages. Index 1 asks the user to confirm a block; that prompt is wired with a no-op action and
 * with FragmentAction, which moves the card stack to its next card. Any other index only closes
 * the dialog. The fragment and the source view are captured when the listener is built and read on
 * each click.
 */
package app.fragments;

import android.content.DialogInterface;
import android.view.View;

import com.sexting.apps.near.me.free.R;
import com.zalsator.android.fragments.CardStackFragment;

import app.callbacks.ProfileAction;
import app.di.DialogUtils;

import java.util.ArrayList;

public final class DialogClickListener implements DialogInterface.OnClickListener {

  public final CardStackFragment fragment;
  public final View source;

  public DialogClickListener(CardStackFragment fragment, View source) {
    this.fragment = fragment;
    this.source = source;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    CardStackFragment host = fragment;
    View view = source;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$source");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
    // The dialog is dismissed before branching, so it closes for every index, including ones no
    // branch handles.
    dialogInterface.dismiss();
    if (which != 0) {
      if (which == 1) {
        androidx.fragment.app.FragmentActivity activity = host.requireActivity();
        String title = host.getString(R.string.block_title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.block_title)");
        String negativeText = host.getString(R.string.action_no);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(negativeText, "getString(R.string.action_no)");
        String positiveText = host.getString(R.string.action_yes);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(positiveText, "getString(R.string.action_yes)");
        // The labels go in negative-then-positive order, and the actions follow the same order:
        // NoOpAction sits with the "no" label and FragmentAction sits with the "yes" label.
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
      // The order of the adds sets each entry's position in the report list: photos first, then
      // messages.
      ArrayList<String> menuItems = new ArrayList<>();
      menuItems.add(host.getString(R.string.report_photos));
      menuItems.add(host.getString(R.string.report_messages));

      // The source view is passed along with the list, and ProfileAction receives the host and the
      // value 1.
      DialogUtils.showListDialog(host, menuItems, new ProfileAction(host, 1), view);
    }
  }
}
