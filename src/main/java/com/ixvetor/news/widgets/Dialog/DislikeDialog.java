/*
 * A DialogFragment subclass that adds no members or behaviour.
 */
package com.ixvetor.news.widgets.Dialog;

import android.app.DialogFragment;

public class DislikeDialog extends DialogFragment {
}
