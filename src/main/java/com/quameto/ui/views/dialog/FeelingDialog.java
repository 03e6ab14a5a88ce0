/*
 * Shows the feelings read from a raw JSON resource as a three-column grid of icons. onCreate
 * builds the grid and creates the FeelingAdapter. The adapter's constructor calls loadFeelings and
 * stores the result in the feelings field that both classes share.
 */
package com.quameto.ui.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.quameto.kmer.R;
import com.quameto.util.FileUtil;

import java.io.InputStream;
import java.util.List;

public class FeelingDialog extends Dialog implements View.OnClickListener {

    Context context;

    private RecyclerView feelingGrid;

    List<Feeling> feelings;

    public FeelingDialog(Context context) {
        super(context, R.style.dialog_choice_face);
        this.context = context;
    }

    /**
     * Reads the whole resource into a string with FileUtil, then lets Gson map it to a list of
     * Feeling using FeelingListToken's generic type.
     */
    final List<Feeling> loadFeelings() {
        Resources resources = context.getResources();
        InputStream openRawResource = resources.openRawResource(R.raw.xueche_feeling_faces);
        String readStream = FileUtil.readStream(context, openRawResource);
        Gson gson = new Gson();
        return (List<Feeling>) gson.fromJson(readStream, new FeelingListToken(this).getType());
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps do not dismiss; onClick is attached only to btn_close.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_choice_feeling);
        feelingGrid = (RecyclerView) findViewById(R.id.feeling_grid);
        findViewById(R.id.btn_close).setOnClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        feelingGrid.setLayoutManager(layoutManager);
        feelingGrid.setAdapter(new FeelingAdapter(this));
    }
}
