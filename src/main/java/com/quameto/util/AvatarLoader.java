/*
 * Loads user avatars into Fresco drawee views and uploads a chosen avatar to the account server. A
 * remote http or file URL is shown only while the account is logged in. Any other string is
 * treated as a drawable resource name, and an unknown name falls back to the default head
 * drawable. The preview variants also set the same image on a second view through a blur
 * postprocessor. Picker dialogs hand the user's choice to listener classes that call back into the
 * upload methods, which send a Base64 bitmap with the user code, but only when logged in.
 */
package com.quameto.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.login.LoginCallback;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.dialog.FaceChoiceDialog;
import com.quameto.b.account.AccountManager;

import java.util.HashMap;

public class AvatarLoader {
    /**
     * Wires an IconPickListener that uploads the picked drawable and reports through callback. The
     * dialog is shown only while the activity is not finishing, so no window is attached to an
     * activity that is going away.
     */
    public static void showIconPicker(Activity context, SimpleDraweeView avator, LoginCallback callback) {
        FaceChoiceDialog dialog = new FaceChoiceDialog(context);
        dialog.setItemClickListener(new IconPickListener(context, callback, avator, dialog));
        if (!context.isFinishing()) {
            dialog.show();
        }
    }

    public static void showRingIconPicker(Activity context, RingDraweeView avator) {
        FaceChoiceDialog dialog = new FaceChoiceDialog(context);
        dialog.setItemClickListener(new RingIconPickListener(context, avator, dialog));
        if (!context.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Resource id 0 is never a valid Android resource, so it is skipped. Otherwise the drawable is
     * decoded, Base64-encoded and sent under the img key.
     */
    public static void uploadResourceImage(Context context, int resId) {
        if (resId != 0) {
            uploadImage(context, "img", AppUtils.bitmapToBase64(BitmapFactory.decodeResource(context.getResources(), resId)));
        }
    }

    public static void uploadResourceImageWithCallback(Context context, int resId, LoginCallback callback) {
        if (resId != 0) {
            uploadImageWithCallback(context, "img", AppUtils.bitmapToBase64(BitmapFactory.decodeResource(context.getResources(), resId)), callback);
        }
    }

    public static void loadUserAvatar(Context context, SimpleDraweeView view) {
        loadAvatar(context, view, UserPrefs.getUserFace(context));
    }

    /**
     * Resolves the avatar the same way as loadAvatar, but every branch also passes the chosen URI
     * to loadUriInto, so the second view shows a blurred copy. The face string comes from
     * UserPrefs.
     */
    public static void loadUserAvatarWithPreview(Context context, SimpleDraweeView view, SimpleDraweeView view1) {
        int def_res = R.drawable.home_left_default_head;
        Uri uri;
        String str = UserPrefs.getUserFace(context);
        if (!TextUtils.isEmpty(str) && (str.startsWith("http") || str.startsWith("file"))) {
            if (AccountManager.getInstance(context).checkLogin()) {
                view.setImageURI(Uri.parse(str));
                loadUriInto(Uri.parse(str), view1);
            } else {
                Uri uri2 = Uri.parse("res://" + context.getPackageName() + "");
                view.setImageURI(uri2);
                loadUriInto(uri2, view1);
            }
        } else {
            int iconId = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
            if (iconId == 0) {
                iconId = def_res;
            }
            uri = Uri.parse("res://" + context.getPackageName() + "/" + iconId);
            view.setImageURI(uri);
            loadUriInto(uri, view1);
        }
    }

    /**
     * Works like loadUserAvatarWithPreview, except that the avatar string is passed in rather than
     * read from UserPrefs.
     */
    public static void loadAvatarWithPreview(Context context, SimpleDraweeView view, SimpleDraweeView view1, String str) {
        int def_res = R.drawable.home_left_default_head;
        Uri uri;
        if (!TextUtils.isEmpty(str) && (str.startsWith("http") || str.startsWith("file"))) {
            if (AccountManager.getInstance(context).checkLogin()) {
                view.setImageURI(Uri.parse(str));
                loadUriInto(Uri.parse(str), view1);
            } else {
                Uri uri2 = Uri.parse("res://" + context.getPackageName() + "");
                view.setImageURI(uri2);
                loadUriInto(uri2, view1);
            }
        } else {
            int iconId = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
            if (iconId == 0) {
                iconId = def_res;
            }
            uri = Uri.parse("res://" + context.getPackageName() + "/" + iconId);
            view.setImageURI(uri);
            loadUriInto(uri, view1);
        }
    }

    /**
     * Tests the resource branch first: it is taken when str is empty or starts with neither http
     * nor file.
     */
    public static void loadAvatar(Context context, SimpleDraweeView view, String str) {
        int def_res = R.drawable.home_left_default_head;
        if (TextUtils.isEmpty(str) || (!str.startsWith("http") && !str.startsWith("file"))) {
            int iconId = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
            if (iconId == 0) {
                iconId = def_res;
            }
            Uri uri = Uri.parse("res://" + context.getPackageName() + "/" + iconId);
            if (uri != null) {
                view.setImageURI(uri);
            }
        } else if (AccountManager.getInstance(context).checkLogin()) {
            view.setImageURI(Uri.parse(str));
        } else {
            view.setImageURI(Uri.parse("res://" + context.getPackageName() + ""));
        }
    }

    /**
     * The blur postprocessor is attached to the request. Passing the old controller lets Fresco
     * reuse it instead of building a new one for every load.
     */
    private static void loadUriInto(Uri uri, SimpleDraweeView view2) {
        ImageRequest request1 = ImageRequestBuilder.newBuilderWithSource(uri).setPostprocessor(new BlurProcessor()).build();
        view2.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request1).setOldController(view2.getController()).build());
    }

    /**
     * Result codes go to LoginDialogCallback, which forwards success to callback. When logged out,
     * nothing is sent and callback is never invoked.
     */
    private static void uploadImageWithCallback(Context context, String key, String value, LoginCallback callback) {
        if (AccountManager.getInstance(context).checkLogin()) {
            HashMap<String, String> parasMap = new HashMap<>();
            parasMap.put(key, value);
            parasMap.put("usercode", UserPrefs.getUserCode(context));
            AccountManager.getInstance(context).updatePhoneInfo(parasMap, new LoginDialogCallback(callback, context));
        }
    }

    /**
     * Has three outcomes. A resource name is decoded and uploaded without touching view. A file
     * URL is loaded into view with UploadProcessor as the postprocessor. An http URL does nothing.
     */
    public static void loadLocalImage(Context context, SimpleDraweeView view, String urlStr) {
        if (urlStr == null || TextUtils.isEmpty(urlStr)) {
            return;
        }
        if (!urlStr.startsWith("http") && !urlStr.startsWith("file")) {
            int resId = context.getResources().getIdentifier(urlStr, "drawable", context.getPackageName());
            Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), resId);
            uploadImage(context, "img", AppUtils.bitmapToBase64(defaultBmp));
        } else if (urlStr.startsWith("file")) {
            ImageRequest request2 = ImageRequestBuilder.newBuilderWithSource(Uri.parse(urlStr)).setPostprocessor(new UploadProcessor(context)).build();
            view.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request2).setOldController(view.getController()).build());
        }
    }

    /**
     * Called by uploadResourceImage and loadLocalImage. Failures are reported only as a toast,
     * through LoginToastCallback.
     */
    static void uploadImage(Context context, String key, String value) {
        if (AccountManager.getInstance(context).checkLogin()) {
            HashMap<String, String> parasMap = new HashMap<>();
            parasMap.put(key, value);
            parasMap.put("usercode", UserPrefs.getUserCode(context));
            AccountManager.getInstance(context).updatePhoneInfo(parasMap, new LoginToastCallback(context));
        }
    }
}
