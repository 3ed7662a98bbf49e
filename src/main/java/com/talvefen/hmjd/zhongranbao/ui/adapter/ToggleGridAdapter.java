/*
 * Generic grid or list adapter that leaves layout and binding to an ItemBinder. Each new row is
 * inflated from the binder's layout and gets a Holder in its tag, and recycled rows reuse that
 * Holder. bind runs on every getView, so the binder must set every view it changes.
 */
package com.talvefen.hmjd.zhongranbao.ui.adapter;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ToggleGridAdapter<T> extends BaseAdapter {

    private List<T> items;
    private ItemBinder<T> binder;

    public ToggleGridAdapter(List<T> items, ItemBinder<T> binder) {
        this.items = items;
        this.binder = binder;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(binder.getLayoutId(), null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        binder.bind(position, getItem(position), holder);
        return holder.getRootView();
    }

    public static class Holder {
        private View root;
        private SparseArray<View> views = new SparseArray<>();

        private Holder(View root) {
            this.root = root;
        }

        /**
         * Looks each id up once and caches the view. An id absent from the row caches null and is
         * searched again on every call. The cast is unchecked, so a wrong U fails only where the
         * result is used.
         */
        public <U extends View> U findView(@IdRes int id) {
            View v = views.get(id);
            if (v == null) {
                v = root.findViewById(id);
                views.put(id, v);
            }
            return (U) v;
        }

        public View getRootView() {
            return root;
        }
    }

    public interface ItemBinder<V> {
        @LayoutRes
        int getLayoutId();

        void bind(int position, V item, Holder holder);
    }
}
