/*
 * Wires the layout's progress bar into DownloadConvertActivity's mProgressBar field when
 * ButterKnife binds the activity, failing if the view is missing, and clears that field again on
 * unbind.
 */
package com.ixravik.appconverter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.provideodownloader.R;

public class DownloadConvertActivity$$ViewBinder<T extends DownloadConvertActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mProgressBar = null;
  }
}
