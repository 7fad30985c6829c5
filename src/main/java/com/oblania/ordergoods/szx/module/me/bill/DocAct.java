/*
 * Shows the documents of one folder level, fetched with the current user's supplier id, user id
 * and service URL, the folder id from the launching intent, and the search box text. Tapping a
 * folder row opens another instance of this screen for that folder. Tapping a file opens a bottom
 * dialog whose two icons call download with mode 1 to open the file or mode 2 to share it.
 * Download reuses a file already saved locally under the same name; otherwise it streams the file
 * to disk under a progress dialog and then opens or shares it.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.Umeng;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.bill.vo.DocVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.utils.FileUtils;
import com.jalrovex.rx.RxHelper;
import com.jalrovex.rx.http.download.DownloadProgressHandler;
import com.jalrovex.rx.http.download.ProgressHelper;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.SpacesItemDecoration;

import io.reactivex.FlowableSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscription;

public class DocAct extends ListAct<BaseAdapter<DocVo>> {
    @BindView(R.id.et_search)
    XEditText etSearch;
    @BindView(R.id.btn_search)
    AppCompatButton btnSearch;
    /**
     * Folder whose children are listed. It is read from the "value" extra in onCreate before the
     * first initPage and defaults to 0 when the extra is absent.
     */
    private int parentId;

    /**
     * Used both by outside callers and by folder taps on this screen. The "value" and "title" keys
     * must match the ones onCreate reads.
     */
    public static void action(int parentId, String title, Context context) {
        Intent intent = new Intent(context, DocAct.class);
        intent.putExtra("value", parentId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_bill_doc;
    }

    @Override
    protected BaseAdapter<DocVo> initAdapter() {
        return new BaseAdapter<DocVo>(R.layout.item_bill_doc) {
            @Override
            protected void convert(BaseViewHolder helper, DocVo item) {
                ImageView iv_icon = helper.getView(R.id.iv_icon);
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_des = helper.getView(R.id.tv_des);
                ImageView iv_go = helper.getView(R.id.iv_go);
                tv_name.setText(item.getFName());
                tv_des.setText(String.format("大小：%s", item.getFSize()));
                // FType 1 marks a folder, which gets a folder icon and an arrow but no size line.
                // Any other FType is a file, whose icon is chosen from FAttrib 1 to 8. For any
                // other FAttrib, the icon keeps whatever drawable the view already held, either
                // the layout default or one left from a recycled row.
                if (item.getFType() == 1) {
                    iv_icon.setImageResource(R.mipmap.ic_file_folder);
                    iv_go.setVisibility(View.VISIBLE);
                    tv_des.setVisibility(View.GONE);
                } else {
                    iv_go.setVisibility(View.GONE);
                    tv_des.setVisibility(View.VISIBLE);
                    switch (item.getFAttrib()) {
                        case 1:
                            iv_icon.setImageResource(R.mipmap.ic_file_doc);
                            break;
                        case 2:
                            iv_icon.setImageResource(R.mipmap.ic_file_xls);
                            break;
                        case 3:
                            iv_icon.setImageResource(R.mipmap.ic_file_jpg);
                            break;
                        case 4:
                            iv_icon.setImageResource(R.mipmap.ic_file_pdf);
                            break;
                        case 5:
                            iv_icon.setImageResource(R.mipmap.ic_file_html);
                            break;
                        case 6:
                            iv_icon.setImageResource(R.mipmap.ic_file_txt);
                            break;
                        case 7:
                            iv_icon.setImageResource(R.mipmap.ic_file_ppt);
                            break;
                        case 8:
                            iv_icon.setImageResource(R.mipmap.ic_file_other);
                            break;
                    }
                }
                // Stores the row icon on the item so a later share can pass it to Umeng.shareFile.
                // The cast requires the icon drawable to be a BitmapDrawable.
                item.setBitmap(((BitmapDrawable) iv_icon.getDrawable()).getBitmap());
            }
        };
    }

    @Override
    protected void initPage() {
        // Each call reloads the list with the current parentId and the trimmed search text. A
        // successful result is handed to ListAct's initData.
        handleNet(Api.getApiService().listDoc(
                UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl(),
                parentId, etSearch.getTrimmedString()), new NetCallBack<List<DocVo>>(loadLayout) {
            @Override
            public void doSuccess(List<DocVo> vo) {
                initData(vo);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.addItemDecoration(new SpacesItemDecoration(1.0f));
        setTitle(getIntent().getStringExtra("title"));
        // Must be assigned before the initPage call below, because initPage sends parentId in the
        // request.
        parentId = getIntent().getIntExtra("value", 0);
        // A folder tap pushes a new screen whose parent is the tapped item's FFileID, titled with
        // its name. A file tap shows the open/share dialog instead.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DocVo docVo = listAdapter.getData().get(position);
                if (docVo.getFType() == 1) {
                    DocAct.action(docVo.getFFileID(), docVo.getFName(), mActivity);
                } else {
                    showDia(docVo);
                }
            }
        });
        initPage();
    }

    private void showDia(DocVo docVo) {
        View diaView = View.inflate(mActivity, R.layout.dia_open_file, null);
        final Dialog dialog = new AlertDialog.Builder(mActivity).setView(diaView).create();
        dialog.show();
        // The window is styled after show(). ColorDrawable(0) is a fully transparent color, so
        // only the inflated layout is visible, anchored to the bottom.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ImageView iv_share = diaView.findViewById(R.id.iv_share);
        ImageView iv_open = diaView.findViewById(R.id.iv_open);
        iv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(docVo, 1);
                dialog.dismiss();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(docVo, 2);
                dialog.dismiss();
            }
        });
    }

    /**
     * The type argument picks the action after the file is available: 1 opens it, 2 shares it. Any
     * other value only downloads it.
     */
    private void download(DocVo docVo, final int type) {
        String url = docVo.getFPath();
        //创建文件夹
        String folderPath = FileUtils.getFileDir() + File.separator + getString(R.string.app_name) + File.separator;
        final File folder = new File(folderPath);
        if (!folder.exists()) {
            // mkdir creates only this last directory level, so the directory returned by
            // FileUtils.getFileDir() must already exist.
            folder.mkdir();
        }
        // The local name is everything after the last slash of the URL. For example,
        // ".../docs/report.pdf" gives "report.pdf". Any earlier download with the same last
        // segment counts as already present.
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        final File apkFile = new File(folderPath, fileName);
        // A file already on disk is opened or shared straight away with no network request.
        if (apkFile.exists()) {
            if (type == 1) {
                FileUtils.openFile(apkFile.getPath(), mActivity);
            } else if (type == 2) {
                Umeng.shareFile(apkFile, docVo.getBitmap(), mActivity);
            }
        } else {
            // The dialog cannot be cancelled by the user. It is dismissed by the progress handler
            // when done is true, by the catch block, or by onError.
            final ProgressDialog dialog = new ProgressDialog(mActivity);
            // Progress is shown in KB. For a body of 2,500,000 bytes, the max is 2,500,000 / 1024
            // = 2441. After 1,048,576 bytes have been read, the progress is 1024.
            dialog.setProgressNumberFormat("%1d KB/%2d KB");
            dialog.setMessage("下载中……请稍后");
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCancelable(false);
            dialog.show();

            // The handler is registered before the request is made. Its onProgress converts byte
            // counts to KB for the dialog and closes the dialog once done is true.
            ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
                @Override
                protected void onProgress(long bytesRead, long contentLength, boolean done) {
                    PLog.ee("是否在主线程中运行", String.valueOf(Looper.getMainLooper() == Looper.myLooper()));
                    // Logs the integer percentage. For example, 512 of 2048 bytes gives 100 * 512
                    // / 2048 = 25.
                    PLog.ee("onProgress", String.format("%d%% done\n", (100 * bytesRead) / contentLength));
                    PLog.ee("done", "--->" + String.valueOf(done));
                    dialog.setMax((int) (contentLength / 1024));
                    dialog.setProgress((int) (bytesRead / 1024));
                    if (done) {
                        dialog.dismiss();
                    }
                }
            });
            Api.getApiDownloadService()
                    .download(url)
                    .compose(RxHelper.<ResponseBody>handle())
                    .subscribe(new FlowableSubscriber<ResponseBody>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            // Requests an unbounded amount so every emitted body reaches onNext
                            // without further request calls.
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            InputStream inputStream = null;
                            OutputStream outputStream = null;
                            try {
                                // Copies the body to the target file in 4096-byte chunks and keeps
                                // a running byte total for the completion check below.
                                byte[] fileReader = new byte[4096];
                                long fileSize = responseBody.contentLength();
                                long fileSizeDownloaded = 0;
                                inputStream = responseBody.byteStream();
                                outputStream = new FileOutputStream(apkFile);
                                while (true) {
                                    int read = inputStream.read(fileReader);
                                    if (read == -1) {
                                        break;
                                    }
                                    outputStream.write(fileReader, 0, read);
                                    fileSizeDownloaded += read;
                                    // Integer division reaches 100 only once the whole body has
                                    // been read. With fileSize 10000, a total of 9999 gives 99 and
                                    // 10000 gives 100. Open or share then runs inside the loop,
                                    // before the final flush and the stream close.
                                    if (((int) (100 * fileSizeDownloaded / fileSize)) == 100) {
                                        if (type == 1) {
                                            FileUtils.openFile(apkFile.getPath(), mActivity);
                                        } else if (type == 2) {
                                            Umeng.shareFile(apkFile, docVo.getBitmap(), mActivity);
                                        }
                                    }
                                    outputStream.flush();
                                }
                            } catch (Exception e) {
                                // Deleting the partial file keeps the exists() check from treating
                                // it as a finished download on the next tap. The progress dialog
                                // is also closed here.
                                PLog.e(e.toString());
                                apkFile.delete();
                                dialog.dismiss();
                            } finally {
                                // Only the output stream is closed explicitly. Closing
                                // responseBody afterwards releases the body's own input stream and
                                // connection.
                                try {
                                    if (outputStream != null) {
                                        outputStream.close();
                                    }
                                } catch (Exception e) {
                                    PLog.e(e.toString());
                                }
                                responseBody.close();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Without this dismiss, a failed request would leave the
                            // non-cancelable progress dialog on screen.
                            dialog.dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    @Override
    @OnClick({R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                initPage();
                break;
        }
    }
}
