/*
 * Shows the user's personal info and lets them replace their head image. load() fetches the data
 * through PersonalInfoProtocol, and createLoadSuccessView hands it to PersonalInfoAdapter. A
 * quick-option click starts either the camera, which writes to a temp file, or the image picker.
 * Both results pass through a square crop activity whose returned bitmap is shown at once,
 * compressed to JPEG and uploaded on a background pool. A non-empty returned address is stored
 * under "head" and an update event is posted on the UI thread. Between onCreate and onDestroy the
 * fragment is registered with EventUtil, and it finishes its activity on ACTION_FINISH_PERSONAL_F.
 */
package com.syrilix.mba.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.syrilix.mba.R;
import com.syrilix.mba.adapter.PersonalInfoAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.UserInfo;
import com.syrilix.mba.protocol.PersonalInfoProtocol;
import com.syrilix.mba.utils.EventUtil;
import com.syrilix.mba.utils.FileUtil;
import com.syrilix.mba.utils.LogUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.SharedUtil;
import com.syrilix.mba.utils.ThreadManager;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.costant.ConstantEvent;
import com.syrilix.mba.utils.costant.ConstantNetUtil;
import com.syrilix.mba.utils.text.StringUtil;
import com.syrilix.mba.view.LoadingPager;
import com.syrilix.mba.view.QuickOptionDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoFragment extends BaseFragment<UserInfo.DataEntity> implements QuickOptionDialog.OnQuickOptionFormClick {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so each
     * launched activity comes back to the branch for its code.
     */
    private final static int ALBUM_REQUEST_CODE = 1;
    private final static int CAMERA_REQUEST_CODE = 2;
    private final static int CROP_REQUEST_CODE = 4;
    private static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Temp file the camera writes into. It is set just before the camera starts and read again in
     * the CAMERA_REQUEST_CODE branch to feed the crop step.
     */
    private File mCameraFile;

    private PersonalInfoAdapter mAdapter;

    /**
     * Filled by load() and handed to the adapter in createLoadSuccessView, so load must have run
     * before the success view is built.
     */
    private UserInfo.DataEntity mUserData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lets onEvent receive integer events. It is paired with the unregister call
        // in onDestroy.
        EventUtil.register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getInjectRes() {
        return R.layout.fragment_me_information;
    }

    @Override
    protected LoadingPager.LoadResult load() {
        // check() turns the loaded entity into the LoadResult the pager uses to choose which view
        // to show.
        mUserData = new PersonalInfoProtocol().load();
        return check(mUserData);
    }

    @Override
    protected View createLoadSuccessView() {
        mAdapter = new PersonalInfoAdapter(this, mView, mUserData);
        mAdapter.init();
        return mView;
    }

    @Override
    public void onDestroy() {
        EventUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ALBUM_REQUEST_CODE: {
                    // The picked image's Uri goes straight to cropping, and the cropped result
                    // comes back under CROP_REQUEST_CODE.
                    Uri uri = data.getData();
                    startCrop(uri);
                    break;
                }
                case CROP_REQUEST_CODE:
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // Because startCrop sets "return-data", the cropped bitmap arrives inline
                        // in the extras under "data" rather than as a file.
                        Bitmap photo = extras.getParcelable("data");
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        assert photo != null;
                        // Encodes the bitmap as JPEG at quality 75. The in-memory bitmap updates
                        // the header right away, while the encoded bytes go to the upload.
                        photo.compress(Bitmap.CompressFormat.JPEG, 75, baos);
                        mAdapter.updateHeadImg(photo);
                        sendImage(baos.toByteArray());
                    }
                    break;
                case CAMERA_REQUEST_CODE:
                    // The camera was told to write into mCameraFile, so that file's Uri is what
                    // gets cropped and the returned Intent is not read.
                    startCrop(Uri.fromFile(mCameraFile));
                    break;
            }
        }
    }

    @Override
    public void onQuickOptionClick(View v) {
        switch (v.getId()) {
            case R.id.tv_photograph:
                // 启动相机程序
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A new temp file is made for each capture and passed as EXTRA_OUTPUT, so the
                // captured image is written there.
                mCameraFile = FileUtil.getTempMediaFile();
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
                startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
                break;
            case R.id.tv_select:
                // 启动相册程序
                Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
                albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
                startActivityForResult(albumIntent, ALBUM_REQUEST_CODE);
                break;
        }
    }

    private void sendImage(final byte[] bytes) {
        // The upload and the handling of its reply run on the long-task pool, off the UI thread.
        // UI work is therefore routed through showSafeToast and UIUtil.post.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                // Sends the JPEG bytes as part "head" along with the default params. A null reply
                // ends the task with no toast.
                byte[] reBytes = NetUtil.uploadImg(ConstantNetUtil.URL_SUBMIT_PERSONAL_INFO, BaseProtocol.getDefaultParams(), "head", bytes);// 网络上传文件
                if (reBytes != null) {
                    String json = new String(reBytes);
                    try {
                        JSONObject response = new JSONObject(json);
                        // The reply's "data" field holds the new image address. An empty address
                        // skips the save but still shows the success toast. A missing key or
                        // malformed JSON throws JSONException, which is only printed, so no toast
                        // appears.
                        String imgAddress = response.getString("data");
                        if (!StringUtil.isEmpty(imgAddress)) {
                            updateHeadImg(imgAddress);
                        }
                        ToastUtil.showSafeToast("更新头像成功");
                        LogUtil.d(TAG, "更新头像成功，新地址为：" + imgAddress);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void updateHeadImg(String headImgAddress) {
        // The address is stored under "head" before the event is posted, so the new value is
        // already saved when the update event goes out.
        SharedUtil.putString("head", headImgAddress);
        postUpdateEvent();
    }

    public void postUpdateEvent() {
        // Called from the upload thread, so UPDATE_DATA_ME_FRAGMENT is posted through the UI
        // thread.
        UIUtil.post(new Runnable() {
            @Override
            public void run() {
                EventUtil.post(ConstantEvent.UPDATE_DATA_ME_FRAGMENT);
            }
        });
    }

    /**
     * Receives integer events through EventUtil. Only ACTION_FINISH_PERSONAL_F has an effect,
     * finishing the host activity.
     */
    public void onEvent(Integer event) {
        if (StringUtil.isEquals(event, ConstantEvent.ACTION_FINISH_PERSONAL_F)) {
            mContext.finish();
        }
    }

    private void startCrop(Uri uri) {
        // Asks for a 1:1 crop scaled to 75x75 and returned inline ("return-data"). The result is
        // read in the CROP_REQUEST_CODE branch.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //设置裁剪比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置大小
        intent.putExtra("outputX", 75);
        intent.putExtra("outputY", 75);

        intent.putExtra("return-data", true);
        mFragment.startActivityForResult(intent, CROP_REQUEST_CODE);
    }
}
