/*
 * Builder collects a title, text beans, a cancelable flag and an item listener. create() then
 * builds a centered, full-width dialog whose list shows each bean's text. A row click dismisses
 * the dialog and reports the row's position, which is the bean's index in the list given to
 * setItems.
 */
package com.quameto.ui.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.bean.DialogTextBean;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的选项列表对话框, 由Builder创建; 点一项先关闭对话框, 再回调其位置.
 */
public class ListDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Private, so instances come only from Builder.create().
     */
    private ListDialog(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * The empty default lets create() run without setItems. setItems must not be given null,
         * because create() iterates the list.
         */
        private List<DialogTextBean> items = new ArrayList<DialogTextBean>();
        private OnItemClickListener listener;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItems(List<DialogTextBean> items) {
            this.items = items;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ListDialog create() {
            final ListDialog dialog = new ListDialog(context);
            Window window = dialog.getWindow();
            // The no-title feature must be requested before the content view is set.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
            window.setContentView(view);
            window.setGravity(Gravity.CENTER);
            LayoutParams attributes = window.getAttributes();
            attributes.width = LayoutParams.MATCH_PARENT;
            attributes.height = LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            ((TextView) view.findViewById(R.id.tv_title)).setText(title);
            List<String> texts = new ArrayList<String>();
            // Texts keep the beans' order, so list positions map straight back to items.
            for (DialogTextBean item : items) {
                texts.add(item.getText());
            }
            ListView listView = (ListView) view.findViewById(R.id.lv_items);
            listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_dialog_list, texts));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // The click handler reads the Builder's listener field when clicked, so a
                    // listener set on the Builder after create() still gets clicks. Dismissal
                    // comes first either way.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            // Defaults to true, which lets the back key close the dialog.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
