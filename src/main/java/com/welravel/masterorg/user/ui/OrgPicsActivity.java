/*
 * Shows an organization's pictures, videos or banner images in a grid and lets the user add, view
 * or delete items. onCreate reads the isvideo extra, which sets the title, the dialog wording and
 * whether adding goes through camera or gallery plus crop, or through video capture or pick. The
 * presenter loads the list and reports back through setPic, setCount and the loading and progress
 * methods. A tapped cell's position is kept in mPosition, which the reused dialogs read when their
 * buttons fire, and picked media returns through onActivityResult before the presenter saves or
 * uploads it.
 */
package com.welravel.masterorg.user.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.Constant;
import com.welravel.masterorg.common.bean.OrgPic;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.user.adapter.OrgPicsAdapter;
import com.welravel.masterorg.user.ipresenter.IOrgPicsActicityPresenter;
import com.welravel.masterorg.user.ipresenterimpl.OrgPicsActicityPresenterImpl;
import com.welravel.masterorg.user.iview.IOrgPicsActivityView;
import com.welravel.masterorg.widget.CustomProgressDialog;

import java.io.File;
import java.util.List;

/**
 * 机构相册
 *
 */
public class OrgPicsActivity extends Activity implements IOrgPicsActivityView,
		AdapterView.OnItemClickListener {

	@InjectView(R.id.gv)
	GridView gridViewPic;
	@InjectView(R.id.tv_count)
	TextView tvCount;

	@InjectView(R.id.pb)
	ProgressBar pb;

	@InjectView(R.id.tv_title)
	TextView textViewTitle;

	/**
	 * Holds the list shown in the grid, and its per-position view type decides which sheet a tap
	 * opens.
	 */
	private OrgPicsAdapter adapter;

	/**
	 * Built in onCreate with the media kind; every load, show, save, delete and upload request
	 * goes through it.
	 */
	private IOrgPicsActicityPresenter presenter;

	/**
	 * Built on the first tap of an add cell and then reused, so its wording is fixed by isvideo at
	 * that moment.
	 */
	private Dialog addpicDialog;

	/**
	 * Sheet for existing items, built once; its buttons act on mPosition as it stands at click
	 * time.
	 */
	private Dialog dialog;

	/**
	 * Last count from setCount; handed back to the caller in onBackPressed, and null if no count
	 * was ever reported.
	 */
	private String count;
	/**
	 * Path the crop writes to and savePic later receives; set from the camera result or defaulted
	 * in cropPhoto.
	 */
	private String fileName;
	/**
	 * Created from fileName on the first crop and kept, so a later change of fileName does not
	 * move the crop output.
	 */
	private File file;
	/**
	 * Grid position of the last tapped cell, read later by the sheet buttons and the delete
	 * confirmation.
	 */
	private int mPosition;

	private Dialog deldialog;
	private Dialog loadingdialog;

	// 视频标识
	private int isvideo=OrgPicsActicityPresenterImpl.IMGS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pics);
		ButterKnife.inject(this);
		// Without the extra the screen works in picture mode.
		isvideo = getIntent().getIntExtra("isvideo", OrgPicsActicityPresenterImpl.IMGS);
		loadingdialog = new CustomProgressDialog(this, "");
		
		adapter = new OrgPicsAdapter(this);
		gridViewPic.setAdapter(adapter);
		gridViewPic.setOnItemClickListener(this);
		// The presenter needs the media kind before getPic so it loads the matching list.
		presenter = new OrgPicsActicityPresenterImpl(this,isvideo);
		presenter.getPic();
		
		// Picture mode keeps the title set by the layout.
		if(isvideo == OrgPicsActicityPresenterImpl.VIDEO){
			textViewTitle.setText("机构视频");
		}else if(isvideo == OrgPicsActicityPresenterImpl.BANNER){
			textViewTitle.setText(R.string.banner);
		}
		
	}

	@OnClick(R.id.btn_back)
	void onBack() {
		onBackPressed();
	}

	@Override
	public void setPic(List<OrgPic> pics) {
		adapter.setmPics(pics);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void setCount(String count) {
		this.count = count;
		// Fills the count into the formatted string resource.
		tvCount.setText(getString(R.string.org_pics_count, count));
	}

	@Override
	public void loading() {
		loadingdialog.show();
	}

	@Override
	public void endload() {
		loadingdialog.dismiss();
	}

	@Override
	public void setpro(int pro) {
		pb.setProgress(pro);
	}

	@Override
	public void showpro() {
		pb.setVisibility(View.VISIBLE);
	}

	@Override
	public void hidepro() {
		// GONE rather than INVISIBLE, so the hidden bar takes no space.
		pb.setVisibility(View.GONE);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		mPosition = position;
		// View types 0, 2 and 3 open the view/delete sheet; every other type opens the add sheet.
		if (adapter.getItemViewType(position) != 0&&adapter.getItemViewType(position)!=2&&adapter.getItemViewType(position)!=3) {
			if (addpicDialog == null) {
				addpicDialog = new AlertDialog.Builder(
						OrgPicsActivity.this).create();
				// The dialog is shown before its window gets the custom sheet and bottom gravity;
				// later taps only show it again.
				addpicDialog.show();
				addpicDialog.setCanceledOnTouchOutside(true);
				Window window = addpicDialog.getWindow();
				View addView = LayoutInflater.from(this).inflate(
						R.layout.alert_photo_view, null);
				
				TextView tvTitle = (TextView)addView.findViewById(R.id.dialog_title);
				if(isvideo==OrgPicsActicityPresenterImpl.VIDEO){
					tvTitle.setText("请选择视频上传方式");
				}
				
				window.setContentView(addView);
				window.setGravity(Gravity.BOTTOM);

				TextView picture_txt = (TextView) addView
						.findViewById(R.id.pictures_txt);
				TextView photo_txt = (TextView) addView
						.findViewById(R.id.photo_txt);
				TextView cancel_txt = (TextView) addView
						.findViewById(R.id.cancel_txt);

				// Capture option: a recorded video returns under code 12, a photo is written to
				// head.jpg in external storage and returns under code 2.
				picture_txt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						addpicDialog.dismiss();
						
						if(isvideo==OrgPicsActicityPresenterImpl.VIDEO){
							// 录制视频
							Intent intent = new Intent();
							intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							// 限制时长
							intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5);
							//限制视频大小10M
							intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 10 * 1024 * 1024);
							
							//视频质量0～1
							//0：是低质量，适于在彩信中发送
							//1：高质量
							intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
							// The recorder and the video picker below both return under 12, so
							// onActivityResult treats recorded and picked videos alike.
							startActivityForResult(intent, 12);
							
						}else{
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(Environment
											.getExternalStorageDirectory(),
											"head.jpg"))); // 指定照片保存路径（SD卡）
							// The result intent is not used for the photo; onActivityResult reads
							// it back from the same head.jpg path.
							startActivityForResult(intent, 2);
						}
					}
				});

				// Gallery option: videos come from any GET_CONTENT source under 12, images from
				// the MediaStore picker under 1 with the chosen uri in the result data.
				photo_txt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						addpicDialog.dismiss();
						if(isvideo==OrgPicsActicityPresenterImpl.VIDEO){
							// 选择本地视频
							Intent intent = new Intent();
							intent.setType("video/*"); 
							intent.setAction(Intent.ACTION_GET_CONTENT);

							startActivityForResult(intent, 12);
						}else{
							// 选择本地图片
							Intent intent = new Intent(Intent.ACTION_PICK, null);
							intent.setDataAndType(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									"image/*");
							startActivityForResult(intent, 1);
						}
					}
				});
				cancel_txt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LogUtil.Loge("点击中了", "关闭对话框");
						addpicDialog.cancel();
					}
				});

			}

			if (!addpicDialog.isShowing()) {
				addpicDialog.show();
			}
		} else {
			
			if (dialog == null) {
				dialog = new AlertDialog.Builder(
						OrgPicsActivity.this).create();
				dialog.show();
				dialog.setCanceledOnTouchOutside(true);
				Window window = dialog.getWindow();
				View viewDialog = LayoutInflater.from(this).inflate(
						R.layout.alert_photo_viewdel, null);
				window.setContentView(viewDialog);
				window.setGravity(Gravity.BOTTOM);
				
				// Only the first button's label changes for videos; it still calls
				// presenter.showPic.
				if(isvideo==OrgPicsActicityPresenterImpl.VIDEO){
					
					TextView pictures_txt = (TextView)viewDialog.findViewById(R.id.pictures_txt);  
					pictures_txt.setText("播放视频");
				}
				
				viewDialog.findViewById(R.id.pictures_txt).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
                              // mPosition is read at click time, so the sheet built for an earlier
                              // tap acts on the latest tapped cell.
                              presenter.showPic(mPosition);
                              dialog.dismiss();
							}
						});
				
				viewDialog.findViewById(R.id.del).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							  // Opens a confirmation instead of deleting at once.
							  delimg(mPosition);
							  dialog.dismiss();
							}
						});
				
				viewDialog.findViewById(R.id.cancel_txt).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});

			}
			
			if(!dialog.isShowing()){
				dialog.show();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.Loge("bj============", (count+"张图片"));
		presenter.onDestroy();
		
		// Dismissing the sheet before the activity is gone keeps its window from being leaked.
		if(dialog!=null){
			dialog.dismiss();
			dialog = null;
		}
	}
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // Flow: gallery (1) or camera (2) leads to a crop (3), whose output is saved; video (12)
        // is checked and uploaded.
        switch(requestCode) {  
	        case 1:  
	            if(resultCode ==Activity.RESULT_OK){  
	               Uri uri = data.getData();  
	               // fileName is not touched here, so the crop writes to whatever path was set
	               // before, defaulting to head.jpg.
	               cropPhoto(uri);  
	            }  
	            break;  
	        case 2:  
	            // 照相机程序返回的,再次调用图片剪辑程序去修剪图片   
	            if(resultCode ==Activity.RESULT_OK){  
	                File temp = new File(Environment.getExternalStorageDirectory()  
	                        + "/head.jpg");  
	                // On a first run fileName is still empty, so cropPhoto defaults it to the
	                // external storage path plus "/head.jpg"; the next line then sets the same
	                // path.
	                cropPhoto(Uri.fromFile(temp));
	                fileName = temp.toString();
	            }  
	            break;  
	        case 3:  
	          	if(resultCode ==Activity.RESULT_OK){
	          		// The crop wrote into file, and savePic gets the fileName path.
	          		presenter.savePic(fileName);
	          	}
	            break;  
            case 12:  
                if(resultCode ==Activity.RESULT_OK){
                	if(data!=null){
                		Uri uri = data.getData();
                		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                		// A file address has no provider to ask, so its own path and length make the row.
                		if(cursor==null){
                			MatrixCursor row = new MatrixCursor(new String[]{"_id", "_data", "_size"});
                			row.addRow(new Object[]{0, uri.getPath(), new File(uri.getPath()).length()});
                			cursor = row;
                		}
                		// Only the first row is read.
                		cursor.moveToFirst();
                		
                		// The path is taken from column index 1, which in the fallback row is
                		// _data.
                		String videoPath = cursor.getString(1);
                		long videoSize = cursor.getInt(cursor.getColumnIndexOrThrow("_size"));
                		// A file manager's row may have no duration column.
                		long videoDuration = cursor.getColumnIndex("duration") < 0 ? 0 : cursor.getInt(cursor.getColumnIndex("duration"));
                		// The limit is in megabytes and is turned into bytes; the L keeps the
                		// product in long, e.g. a limit of 10 gives 10,485,760 bytes.
                		if(videoSize>Constant.VIDEO_MAX_SIZE*1024*1024L){
                			ToastUtil.showToast(OrgPicsActivity.this, "视频大小超过100M");
                		}else{
                			presenter.initUploadUrl(videoPath);
                		}
                		
                		// Closed whether the upload starts or the video is rejected.
                		cursor.close();
                	}
                }
                break;
	        default:  
	            break;  
        }  
        // Every request code also reaches the base class.
        super.onActivityResult(requestCode, resultCode, data);  
    }
	
	/**
	 * Asks the system crop activity for a 4:3 crop of the uri, written into file instead of
	 * returned as data, with the result coming back under code 3.
	 */
	public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        if(TextUtils.isEmpty(fileName)){
        	  fileName = Environment.getExternalStorageDirectory() + "/head.jpg";
        }
      
        if(file==null){
        	file = new File(fileName);
        }
        intent.putExtra("return-data", false);
        // With return-data false the cropped image exists only in this file, which is why case 3
        // saves by path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 3);
    }

	public void delimg(int position){
		if(deldialog==null){
			// Built once and reused; the cancel button only closes it.
			deldialog = new AlertDialog.Builder(this)
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			})
			.setTitle("是否删除").setNeutralButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					// Deletes mPosition as it stands on confirm, not the position passed to
					// delimg.
					presenter.deleimg(mPosition);
				}
			}).create();
		}
		if(!deldialog.isShowing()){
			deldialog.show();
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// count is a String, so the caller gets the last reported text or null.
		intent.putExtra("size", count);
		// The result has to be set before super finishes the activity, or the caller would not
		// receive it.
		setResult(1, intent);
		super.onBackPressed();
	}

}
