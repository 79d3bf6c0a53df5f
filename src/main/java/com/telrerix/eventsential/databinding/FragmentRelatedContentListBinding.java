// Written by hand in the shape the Android Gradle plugin generates for view binding.
package com.telrerix.eventsential.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ListView;
import androidx.viewbinding.ViewBinding;
import com.telrerix.eventsential.R;

/**
 * The layout's root is itself the list, so bind does no lookup and has no missing-view case.
 */
public final class FragmentRelatedContentListBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;
  @NonNull
  public final ListView listView;

  private FragmentRelatedContentListBinding(@NonNull ListView rootView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelatedContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelatedContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating, as the other bindings here do. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_related_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelatedContentListBinding bind(@NonNull View rootView) {
    // The root and listView are the same object. A root of any other type throws a
    // ClassCastException here.
    ListView listView = (ListView) rootView;
    return new FragmentRelatedContentListBinding((ListView) rootView, listView);
  }
}
