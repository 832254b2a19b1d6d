/*
 * Uploads media to the server through a Retrofit ApiService held by one shared instance. An image
 * is compressed with Luban and Base64-encoded on an io thread, posted with class and school ids
 * from the last stored UserBean, and its result is delivered on the main thread either to the
 * UploadCallback or as a local broadcast. A video is optionally compressed and tracked by a
 * LitePal BrokeFileBean record keyed by the source path. Each run of uploadVideoChunks sends at
 * most 1 MiB starting at the record's starSeek, and a successful response advances starSeek and
 * starts the next run until the file is fully sent. On the last chunk a completion broadcast goes
 * out and the server attachment is marked complete. The broadcast variants take an "achievement"
 * string made of a path, then "+", then a timestamp.
 */
package com.albevik.growthcompass2.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.Log;

import com.alnora.baselibrary.network.RetrofitManager;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.service.ApiService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.BrokeFileBean;
import com.albevik.growthcompass2.bean.custom.UploadBean;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.response.BrokeUploadBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.litepal.crud.DataSupport;

public class UploadManager {
    static UploadManager instance;

    ApiService apiService;
    Context context;

    /**
     * Only uploadImage reports to this callback, and it is shared by every upload, so the most
     * recently set listener receives all results.
     */
    UploadCallback listener;

    public interface UploadCallback {
        void onUploadSuccess(String url);
        void onUploadFailure(String msg);
    }

    /**
     * The first Context passed to getInstance is kept for the life of the singleton; contexts
     * passed on later calls are ignored.
     */
    private UploadManager(Context context) {
        this.context = context;
        apiService = RetrofitManager.getDevRetrofit().create(ApiService.class);
    }

    public static UploadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The extension sent to the server comes from the text after the last "." in path, dot
     * included, for example "/a/b.jpg" gives ".jpg".
     */
    public void uploadImage(String path) {
        LogUtils.log(TimeUtils.getNowString());
        Observable
                // 获取文件
                .just(new File(path))
                .observeOn(Schedulers.io())
                // 压缩
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) throws IOException {
                        return compressImage((File) o);
                    }

                    public File compressImage(@NonNull File file) throws IOException {
                        // Luban's get() compresses synchronously and returns the compressed file,
                        // which keeps this step blocking inside the io thread.
                        return top.zibin.luban.Luban.with(context)
                                .load(file)
                                .get();
                    }
                })
                // 转Base64字符串
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return encode((File) o);
                    }

                    public String encode(File file) {
                        return toBase64(file);
                    }
                })
                // 上传Base64
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return uploadBase64((String) o);
                    }

                    public Observable<BaseBean<String>> uploadBase64(String fileBase64) {
                        // The ids come from the most recently saved UserBean row, read at upload
                        // time rather than when uploadImage is called.
                        UserBean user = DataSupport.findLast(UserBean.class);
                        UploadBean uploadBean = new UploadBean();
                        uploadBean.setClassId(user.getClassId());
                        uploadBean.setSchoolId(user.getOrganizationId());
                        uploadBean.setFileStatus(5);
                        uploadBean.setFileExten(path.substring(path.lastIndexOf(".")));
                        uploadBean.setFileBaseString(fileBase64);
                        return apiService.uploadFile(uploadBean);
                    }
                })
                // 接收结果
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The result's target is passed to the listener as the uploaded file's
                        // url.
                        handleResult((BaseBean<String>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from any stage, whether compression, encoding, the request, or a
                        // path with no "." making substring throw, arrive here and are passed on
                        // as the exception message.
                        LogUtils.print(e.getMessage());
                        if (listener != null) {
                            listener.onUploadFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.log(TimeUtils.getNowString());

                    }

                    public void handleResult(BaseBean<String> result) {
                        LogUtils.print(result);
                        if (listener != null) {
                            listener.onUploadSuccess(result.getTarget());
                        }
                    }
                });
    }

    /**
     * Reads the entire file into one array sized by file.length(). If opening or reading throws,
     * the exception is printed and whatever buffer exists is still encoded, which is zero bytes
     * when opening fails.
     */
    private String toBase64(File file) {
        byte[] buffer = new byte[0];
        try {
            FileInputStream inputStream = new FileInputStream(file);
            buffer = new byte[(int) file.length()];
            inputStream.read(buffer);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }


    public void uploadImageWithBroadcast(String achievement, int position){
        LogUtils.log(TimeUtils.getNowString());
        // For "/x/img.jpg+1700" the path is "/x/img.jpg" and timeStamp is "+1700", with the plus
        // kept. A string without "+" makes substring throw here, on the caller's thread.
        String path = achievement.substring(0, achievement.lastIndexOf("+"));
        String timeStamp = achievement.substring(achievement.lastIndexOf("+"));
        Observable
                // 获取文件
                .just(new File(path))
                .observeOn(Schedulers.io())
                // 压缩
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) throws IOException {
                        return compressImage((File) o);
                    }

                    public File compressImage(@NonNull File file) throws IOException {
                        LogUtils.print("图片压缩开始:" + new Date().toString());
                        return top.zibin.luban.Luban.with(context)
                                .load(file)
                                .get();
                    }
                })
                // 转Base64字符串
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return encode((File) o);
                    }

                    public String encode(File file) {
                        LogUtils.print("图片压缩结束:" + new Date().toString());
                        return toBase64(file);
                    }
                })
                // 上传Base64
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return uploadBase64((String) o);
                    }

                    public Observable<BaseBean<String>> uploadBase64(String fileBase64) {
                        UserBean user = DataSupport.findLast(UserBean.class);
                        UploadBean uploadBean = new UploadBean();
                        uploadBean.setSchoolId(user.getOrganizationId());
                        uploadBean.setClassId(user.getClassId());
                        uploadBean.setFileStatus(5);
                        uploadBean.setFileExten(path.substring(path.lastIndexOf(".")));
                        uploadBean.setFileBaseString(fileBase64);
                        return apiService.uploadFile(uploadBean);
                    }
                })
                // 接收结果
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseBean<String>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.print(e.getMessage());
                        // The error message is shown as a toast before the failure broadcast.
                        ToastUtils.showShort(e.getMessage());
                        broadcastUploadStatus(null, path, position, timeStamp);
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.log(TimeUtils.getNowString());

                    }

                    public void handleResult(BaseBean<String> result) {
                        LogUtils.print(result);
                        broadcastUploadStatus(result.getTarget(), path, position, timeStamp);
                    }
                });
    }

    /**
     * Splits the achievement in the same way as uploadImageWithBroadcast. Any exception from the
     * split is caught and printed, so a malformed string starts no upload.
     */
    public void uploadVideo(String achievement, int position, int mediaType, long duration){
        try {
            String path = achievement.substring(0, achievement.lastIndexOf("+"));
            String timeStamp = achievement.substring(achievement.lastIndexOf("+"));
            uploadVideoChunks(path, position, mediaType, duration, timeStamp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each call uploads a single chunk; onNext calls this method again for the next one, so the
     * whole upload is a chain of these calls that share the database record for the path.
     */
    public void uploadVideoChunks(final String path, final int position, final int mediaType, final long duration, String timeStamp) {
        // Compression runs on a new thread, and the chunk read and request then move to io.
        Observable.just(new File(path)).observeOn(Schedulers.newThread()).map(new Function() {
            @Override
            public Object apply(Object o) {
                return compressVideo((File) o);
            }

            public BrokeFileBean compressVideo(File o) {
                String newPath = "";
                BrokeFileBean brokeFileBean;
                LogUtils.trace("-------------------------->1");
                // For mediaType 2, a stored record whose compressed file still exists is reused as
                // is, so an interrupted upload resumes from its saved starSeek without compressing
                // again.
                if (mediaType == 2) {
                    LogUtils.trace("-------------------------->2");

                    List<BrokeFileBean> list = DataSupport.where("path = ?", o.getPath()).find(BrokeFileBean.class);
                    if (list.size() > 0) {
                        brokeFileBean = list.get(0);
                        newPath = brokeFileBean.getCompressPath();
                        if (new File(newPath).exists()) {
                            return brokeFileBean;
                        }
                    }
                    LogUtils.trace("-------------------------->3");

                    LocalMediaConfig.Buidler buidler = new LocalMediaConfig.Buidler();
                    AutoVBRMode autoVBRMode = new AutoVBRMode();
                    autoVBRMode.setVelocity("superfast");
                    final LocalMediaConfig config = buidler.setVideoPath(path)
                            .captureThumbnailsTime(1)
                            .doH264Compress(autoVBRMode)
                            .setFramerate(28)
                            .setScale(2f)
                            .build();
                    // startCompress runs synchronously. On failure the record points at the
                    // original file, so the uncompressed video is uploaded instead.
                    OnlyCompressOverBean compressResult = new LocalMediaCompress(config).startCompress();
                    if (compressResult.isSucceed()) {
                        LogUtils.trace("-------------------------->4");
                        LogUtils.trace("压缩成功，等待上传!");
                        brokeFileBean = new BrokeFileBean(o.getPath(), compressResult.getVideoPath(), duration);
                    } else {
                        brokeFileBean = new BrokeFileBean(o.getPath(), o.getPath(), duration);
                    }
                } else {
                    LogUtils.trace("-------------------------->5");
                    List<BrokeFileBean> list = DataSupport.where("path = ?", o.getPath()).find(BrokeFileBean.class);
                    // Other media types are never compressed; an existing record for the path is
                    // reused, otherwise a new one uploads the original file.
                    brokeFileBean = list.size() > 0 ? list.get(0) : new BrokeFileBean(o.getPath(), o.getPath(), duration);
                }
                return brokeFileBean;
            }
        }).observeOn(Schedulers.io()).flatMap(new Function<BrokeFileBean, ObservableSource<BaseBean<BrokeUploadBean>>>() {
            @Override
            public ObservableSource<BaseBean<BrokeUploadBean>> apply(BrokeFileBean brokeFileBean) throws IOException {
                RandomAccessFile accessFile = new RandomAccessFile(brokeFileBean.getCompressPath(), "rw");
                accessFile.seek(brokeFileBean.getStarSeek());
                int startOffest = brokeFileBean.getStarSeek();
                // With fileSize 2,500,000 and starSeek 2,097,152, remaining is 402,848, which is
                // under 1,048,576, so this last chunk is 402,848 bytes.
                long remaining = (brokeFileBean.getFileSize() - startOffest);
                // 每次最多读取1M
                int readLength = (remaining > 1024 * 1024 ? 1024*1024 : (int) remaining);
                byte[] readBuffer = new byte[readLength];
                accessFile.read(readBuffer, 0, readLength);

                // Each signed byte becomes its unsigned value 0..255, so -1 is sent as 255,
                // because the request carries the chunk as an int array.
                int[] dBuffer = new int[readBuffer.length];
                for (int i = 0; i < dBuffer.length; i++) {
                    dBuffer[i] = readBuffer[i] & 0xff;
                }
                UserBean user = DataSupport.findLast(UserBean.class);
                UploadBean uploadBean = new UploadBean();
                uploadBean.setClassId(user.getClassId());
                uploadBean.setFileExten(path.substring(path.lastIndexOf(".")));
                uploadBean.setFileBytes(dBuffer);
                // The offset places this chunk in the server file, and the fileKey returned by the
                // previous chunk links the chunks together.
                uploadBean.setOffset(brokeFileBean.getStarSeek());
                uploadBean.setAttachType(3);
                uploadBean.setFileKey(brokeFileBean.getFileKey());
                // endSeek is saved to the database before the request because onNext reloads the
                // record by path and sets starSeek from it. Without this save, the next chunk
                // would start from the old offset.
                brokeFileBean.setEndSeek(readLength + brokeFileBean.getStarSeek());
                brokeFileBean.setMediaType(mediaType);
                brokeFileBean.saveOrUpdate("path = ? ", brokeFileBean.getPath());
                accessFile.close();

                return apiService.uploadFileChunk(uploadBean);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<BrokeUploadBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("result", "onSubscribe: ");

            }

            @Override
            public void onNext(BaseBean<BrokeUploadBean> object) {
                LogUtils.trace("-------------------------->6");
                // Only code 0 advances the upload. Any other code leaves the record unchanged and
                // starts no further chunk and no broadcast.
                if (object.getCode() == 0) {
                    List<BrokeFileBean> list = DataSupport.where("path = ?", path).find(BrokeFileBean.class);
                    if (list.size() > 0) {
                        BrokeFileBean brokeFileBean = list.get(0);
                        brokeFileBean.setStarSeek(brokeFileBean.getEndSeek());
                        BrokeUploadBean brokeUploadBean = object.getTarget();
                        brokeFileBean.setFileKey(brokeUploadBean.getFileKey());
                        brokeFileBean.setRomotePath(brokeUploadBean.getFilePath());
                        // All bytes are sent once the end of this chunk reaches the file size.
                        if (brokeFileBean.getEndSeek() == brokeFileBean.getFileSize()) {
                            LogUtils.trace("上传结束");
                            brokeFileBean.setIsComplete(1);
                            // The progress record is replaced by a fresh one for the same path and
                            // compressed file, flagged complete.
                            brokeFileBean.delete();

                            BrokeFileBean completedFileBean = new BrokeFileBean(brokeFileBean.getPath(),
                                    brokeFileBean.getCompressPath(), brokeFileBean.getDuration());
                            completedFileBean.setIsComplete(1);
                            completedFileBean.saveOrUpdate("path = ? ", brokeFileBean.getPath());

                            // The broadcast uses the in-memory record, which still holds the
                            // remote path and fileKey from this last response.
                            broadcastUploadProgress(brokeFileBean, position, timeStamp);

                            markAttachmentComplete(brokeUploadBean.getFileKey());


                        } else {

                            LogUtils.trace("上传完成");
                            // A value of 2 marks an upload in progress. The saved starSeek is
                            // where the recursive call below resumes.
                            brokeFileBean.setIsComplete(2);
                            brokeFileBean.saveOrUpdate("path = ? ", path);
                            uploadVideoChunks(path, position, mediaType, duration, timeStamp);
                        }
                    }
                }
                LogUtils.print("-------------------------->onNext 6");

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.print("-------------------------->onNext " + e.toString());

                Log.i("result", "onError: " + e.toString());
                // The record stays in the database with its last saved offsets, so a later call
                // for the same path resumes from it; the failure is only broadcast when a list
                // position was given.
                if (position >= 0) {
                    broadcastUploadStatus(null, path, position, timeStamp);
                }
            }

            @Override
            public void onComplete() {
                Log.i("result", "onComplete: ");
            }
        });

    }

    /**
     * Tells the server that the attachment with this fileKey is complete. The call runs on io, and
     * its result or error is only logged.
     */
    private void markAttachmentComplete(String fileKey) {
        Attachment attachment = new Attachment();
        attachment.setId(fileKey);
        attachment.setIsComplete(1);
        apiService.updateAttachment(attachment).subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                LogUtils.print(o);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                LogUtils.print(e.getMessage());
            }
        });
    }

    /**
     * Sent only for position >= 0, under action "com.albevik.upload", with the upload's position and
     * timeStamp.
     */
    private void broadcastUploadProgress(BrokeFileBean brokeFileBean, int position, String timeStamp) {
        if (position >= 0) {
            Intent intent = new Intent();
            intent.setAction("com.albevik.upload");
            // Besides the url, the server's fileKey and the stored size, duration and media type
            // are passed so the receiver can fill its list entry at the given position.
            intent.putExtra("url", brokeFileBean.getRomotePath());
            intent.putExtra("filePath", brokeFileBean.getPath());
            intent.putExtra("position", position);
            intent.putExtra("duration", brokeFileBean.getDuration());
            intent.putExtra("mediaType", brokeFileBean.getMediaType());
            intent.putExtra("size", brokeFileBean.getFileSize());
            intent.putExtra("complete", brokeFileBean.getIsComplete());
            intent.putExtra("fileKey", brokeFileBean.getFileKey());
            intent.putExtra("timeStamp", timeStamp);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Used for image results and video failures. A null url signals failure, "complete" is always
     * 1, and fileKey is a fresh random UUID rather than a server key.
     */
    private void broadcastUploadStatus(String url, String path, int position, String timeStamp) {
        if (position >= 0) {
            Intent intent = new Intent();
            intent.setAction("com.albevik.upload");
            intent.putExtra("url", url);
            intent.putExtra("filePath", path);
            intent.putExtra("position", position);
            intent.putExtra("complete", 1);
            intent.putExtra("timeStamp", timeStamp);
            intent.putExtra("fileKey", UUID.randomUUID().toString());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public void setListener(UploadCallback listener) {
        this.listener = listener;
    }
}
