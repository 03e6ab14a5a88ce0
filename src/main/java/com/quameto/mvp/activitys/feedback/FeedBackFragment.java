/*
 * Lets the user describe a problem for one FeedBackScene taken from the fragment arguments,
 * optionally choose a question type and up to four photos, then submit. On a submit click, the
 * type is checked first and then the text. After that the keyboard is hidden, photos, phone and
 * car type are gathered, a progress dialog is shown and mPresenter.submitFeedBack is called. The
 * result comes back through onSuccess or onError, since getRequestListner hands out this fragment
 * as the callback. A code of 0 finishes the activity with RESULT_OK and the server message under
 * "feed_back_tip_key_key", which FeedBackScenceFragment shows in its success dialog. Photo grid
 * taps go to the picker (request 101) or the browser (request 102), and their results update the
 * adapter and the "n/4" counter.
 */
package com.quameto.mvp.activitys.feedback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quameto.bean.PhotoItem;
import com.quameto.bean.ApiBase;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.model.bean.FeedBackScene;
import com.quameto.mvp.model.bean.FeedBackType;
import com.quameto.network.ResponseCallback;
import com.quameto.analytics.Analytics;
import com.quameto.ui.activitys.examgroup.photo.PhotoBrowseActivity;
import com.quameto.ui.activitys.examgroup.photo.PhotoSelectActivity;
import com.quameto.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 意见反馈-反馈
 */

public class FeedBackFragment extends BaseFragment implements ResponseCallback<ApiBase>, BrandContract.AddrListView {

    /**
     * Submit form for one feedback scene; the presenter sends the data and reports back through
     * onSuccess or onError.
     */
    private static final String TAG = "FeedBackFragment";

    /**
     * Stays null when the scene has no question types, and validateAndGetType relies on that null.
     */
    private FeedBackQuestionAdapter mFeedBackSelecQuestionAdapter;

    private FeedBackPicAdapter mFeedBackSelecPicAdapter;

    private TextView mPhotoNum;

    private ProgressDialog mProgressDialog;

    private EditText mUserPhoneEt;

    /**
     * Built in onActivityCreated unless setPresenter already supplied one.
     */
    private BrandContract.AddrListPresenterContract mPresenter;

    private EditText mContentEt;

    /**
     * The scene id, sent as the first argument of every submit from this form.
     */
    private int mSid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback_commit, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A presenter that was injected through setPresenter is kept and not replaced.
        if (mPresenter == null) {
            mPresenter = new AddrListPresenter(this);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold a FeedBackScene under this key; FeedBackActivity supplies it by
        // forwarding its own extras.
        FeedBackScene scene = (FeedBackScene) getArguments().getSerializable("feed_back_scene_key");
        mSid = scene.getSid();
        mPhotoNum = (TextView) view.findViewById(R.id.tv_feedback_selec_pic_count);

        view.findViewById(R.id.btn_feedback).setOnClickListener(this);
        mContentEt = (EditText) view.findViewById(R.id.et_feedback_selec_question);
        mUserPhoneEt = ((EditText) view.findViewById(R.id.et_feedback_phone));

        final TextView questionCountView = (TextView) view.findViewById(R.id.tv_feedback_selec_question_num);
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label shows the current length against 200, for example "37/200". This
                // watcher does not trim the text.
                questionCountView.setText(s.length() + "/200");
            }
        });

        GridView questionGridView = (GridView) view.findViewById(R.id.gv_feedback_selec_question);
        List<FeedBackType> types = scene.getFeedBackTypes();
        // With no types, the label and the grid are hidden and the question adapter is never
        // created, so a submit sends type 999.
        if (types == null) {
            view.findViewById(R.id.tv_feedback_selec_question).setVisibility(View.GONE);
            questionGridView.setVisibility(View.GONE);
        } else {
            mFeedBackSelecQuestionAdapter = new FeedBackQuestionAdapter(getContext());
            questionGridView.setAdapter(mFeedBackSelecQuestionAdapter);
            mFeedBackSelecQuestionAdapter.setData(types);
        }

        mFeedBackSelecPicAdapter = new FeedBackPicAdapter(getContext());

        GridView gridView = (GridView) view.findViewById(R.id.gv_feedback_selec_pic);
        gridView.setAdapter(mFeedBackSelecPicAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FeedBackPicAdapter adapter = (FeedBackPicAdapter) parent.getAdapter();
                String path = adapter.getPhotoItem(position).path;
                // An item with an empty path opens the picker. An item with a path opens the
                // browser at that position with the full selected list.
                if (TextUtils.isEmpty(path)) {
                    Intent intent = new Intent(getContext(), PhotoSelectActivity.class);
                    // The picker gets the cap of 4 and the current count, so it knows how many
                    // photos are already chosen.
                    intent.putExtra("intent_key_maxselectnum", 4);
                    intent.putExtra("selected_num", adapter.getPhotoCount());
                    startActivityForResult(intent, 101);
                } else {
                    Intent intent = new Intent(getContext(), PhotoBrowseActivity.class);
                    intent.putExtra("key_photo_uri", adapter.getSelectedPhotos());
                    intent.putExtra("current_positon", position);
                    startActivityForResult(intent, 102);
                }
            }
        });
        Analytics.onEvent("FeedBack_PVTwo");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback:
                Analytics.onEvent("FeedBack_Submit");
                // -1 means the grid exists but nothing is selected; validateAndGetType has already
                // shown the toast.
                int type = validateAndGetType();
                if (type == -1) {
                    return;
                }

                // validateAndGetQuestion returns the text even when it is empty, so the emptiness
                // check that stops the submit is done here.
                String question = validateAndGetQuestion();
                if (TextUtils.isEmpty(question)) {
                    return;
                }

                hideSoftKeyBoard();
                /* read all from adapter */
                /* send to service */
                ArrayList<PhotoItem> photoUrls = mFeedBackSelecPicAdapter.getSelectedPhotos();
                // Despite the name, nothing is rejected here: an empty field falls back to the
                // stored mobile number.
                String userPhone = validateAndGetPhone();
                int carType = getCarType();

                // The dialog cannot be cancelled, so it stays until onSuccess or onError dismisses
                // it.
                getProgressDialog().show();

                // The submit carries the scene id, type, photo list, text, phone and car type, in
                // that order.
                mPresenter.submitFeedBack(mSid, type, photoUrls, question, userPhone, carType);

                break;
            default:
                break;
        }
    }

    private void hideSoftKeyBoard() {
        InputMethodManager imm = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(mContentEt.getWindowToken(), 0);
    }

    private String validateAndGetPhone() {
        String userPhone = mUserPhoneEt.getText().toString();
        if (TextUtils.isEmpty(userPhone)) {
            userPhone = UserPrefs.getMobile(getContext());
        }
        return userPhone;
    }

    private ProgressDialog getProgressDialog() {
        // The dialog is built once and reused, so onSuccess and onError dismiss the same instance
        // that onClick showed.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog((getContext()));
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage("提交中...");
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
        }
        return mProgressDialog;
    }

    private int getCarType() {
        return UserPrefs.getCarType(getContext());
    }

    private String validateAndGetQuestion() {
        String message = mContentEt.getText().toString();
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), "请选择场景中的问题，描述后才可以反馈", Toast.LENGTH_SHORT).show();
        }

        return message;
    }

    private int validateAndGetType() {
        // 999 is the type sent when the scene has no question grid, since the adapter is then
        // null.
        int type = 999;
        if (mFeedBackSelecQuestionAdapter != null) {
            type = mFeedBackSelecQuestionAdapter.getSelectedType();
            if (type == -1) {
                Toast.makeText(getContext(), "请选择场景中的问题，描述后才可以反馈", Toast.LENGTH_SHORT).show();
            }
        }
        return type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // selected stays null when the result has no data or no "img_paths" extra, and it is
        // passed on unchanged in both cases below.
        ArrayList<String> selected = null;
        if (data != null && data.getSerializableExtra("img_paths") != null) {
            selected = (ArrayList<String>) data.getSerializableExtra("img_paths");
        }

        switch (requestCode) {
            case 101:
                // The picker returns only the newly chosen photos, which are added, while the
                // browser's result at 102 is the whole list and replaces it.
                mFeedBackSelecPicAdapter.addPhotos(selected);

                // The counter is recomputed from the adapter, for example 2 photos plus 1 picked
                // gives "3/4".
                mPhotoNum.setText(mFeedBackSelecPicAdapter.getPhotoCount() + "/4");
                break;
            case 102:

                mFeedBackSelecPicAdapter.setPhotos(selected);

                mPhotoNum.setText(mFeedBackSelecPicAdapter.getPhotoCount() + "/4");
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(BrandContract.AddrListPresenterContract presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onSuccess(ApiBase result) {
        // The dialog is dismissed before the detach check, so it never stays on screen after a
        // reply arrives.
        if (getProgressDialog() != null) {
            getProgressDialog().dismiss();
        }

        // Nothing more is done once the fragment has left its activity or the reply is empty.
        if (getActivity() == null || result == null) {
            return;
        }

        // Only a code of 0 counts as success; any other code shows the server message and keeps
        // the form open for another try.
        if (result.getCode() == 0) {
            Intent intent = new Intent();
            intent.putExtra("feed_back_tip_key_key", result.getMsg());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Every transport failure gets the same generic network message, and the form stays filled
        // in for a retry.
        Toast.makeText(getContext(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
        if (getProgressDialog() != null) {
            getProgressDialog().dismiss();
        }
    }

    @Override
    public ResponseCallback<ApiBase> getRequestListner() {
        return this;
    }
}
