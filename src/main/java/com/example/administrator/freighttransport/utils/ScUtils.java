/*
 * Static helpers for screen width, star-rating rounding, reading the stored user id and token,
 * checking installed packages, launching map navigation or a nearby search, opening a user's
 * detail screen, and shrinking images. The map methods try candidates in a fixed order. Each
 * candidate is guarded by isAvilible and by a shared isComplete flag, and a toast appears only
 * when no attempt reached startActivity. Image compression chains getBitmap, which picks a sample
 * size from the file's bounds, into qualityCompress, which re-encodes that bitmap as JPEG into a
 * new file.
 */
package com.example.administrator.freighttransport.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.example.administrator.freighttransport.activity.PersonalDetailActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class ScUtils {

    /**
     * Returns the width in pixels of the activity's default display, read through its window
     * manager.
     */
    public static int getScreenWidth(Activity context) {
        return context.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Decodes twice: first only the bounds, then the pixels with a sample size. The sample size is
     * the smaller of the rounded height and width ratios, so the image is reduced by the gentler
     * of the two. For example, 4000x3000 into 1000x1000 gives ratios 3 and 4, so 3 is used. A zero
     * requested width or height, or an image already inside the box, decodes at full size.
     */
    private Bitmap sizeCompres(String path, int rqsW, int rqsH) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (rqsW == 0 || rqsH == 0) {
            options.inSampleSize = 1;
        } else {
            if (height > rqsH || width > rqsW) {
                final int heightRatio = Math.round((float) height / (float) rqsH);
                final int widthRatio = Math.round((float) width / (float) rqsW);
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
                options.inSampleSize = inSampleSize;
            }
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static float getStar(float f) {
        // Rounds down to the nearest half step and caps at 5. For example, 3.7 becomes 3.5 and 6.2
        // becomes 5, and anything below 0.5, negatives included, becomes 0.
        if (f < 0.5) {
            f = 0f;
        } else if (f < 1) {
            f = 0.5f;
        } else if (f < 1.5) {
            f = 1f;
        } else if (f < 2) {
            f = 1.5f;
        } else if (f < 2.5) {
            f = 2f;
        } else if (f < 3) {
            f = 2.5f;
        } else if (f < 3.5) {
            f = 3f;
        } else if (f < 4) {
            f = 3.5f;
        } else if (f < 4.5) {
            f = 4f;
        } else if (f < 5) {
            f = 4.5f;
        } else if (f >= 5) {
            f = 5f;
        }
        return f;
    }

    /**
     * Both getters return whatever PreferencesUtil holds under its own keys. The result when
     * nothing was stored is decided there.
     */
    public static String getUserid(Context context){
        return PreferencesUtil.getString(context,PreferencesUtil.USER_ID);
    }

    public static String getToken(Context context){
        return PreferencesUtil.getString(context,PreferencesUtil.KEY_TOKEN);
    }
    //检查手机上是否安装了指定的软件
    public static boolean isAvilible(Context context, String packageName){
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名字逐一取出，压入packageNames中
        if(packageInfos != null){
            // Package names are copied into a list and the target is matched by exact,
            // case-sensitive equality. A null package list yields false.
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Tries navigation in a fixed order: the first map app if installed, then the second if the
     * first was absent or its URI failed to parse, then a web route-planning URL. lati and longti
     * are placed into every URI as given, latitude first.
     */
    public static void openMapAppOnPhone(Context context, String target, String lati, String longti) {
        //高德
        boolean isComplete = false;
        if (isAvilible(context, "com.autonavi.minimap")) {
            try {
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=顺车顺货&poiname="
                        + target + "&lat="+lati+"&lon="+longti+"&dev=0");
                context.startActivity(intent);
                isComplete = true;
            } catch (URISyntaxException e) {
                isComplete = false;
                e.printStackTrace();
            }
        }
        // isComplete is false here either because the first app is not installed or because its
        // URI did not parse.
        if (!isComplete && isAvilible(context, "com.baidu.BaiduMap")) {
            try {
                Intent intent = Intent.getIntent("baidumap://map/navi?location="+lati+","+longti);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                isComplete = true;
            } catch (URISyntaxException e) {
                e.printStackTrace();
                isComplete = false;
            }
        }
        // The web fallback is not gated by isAvilible, so it runs whenever neither app was
        // launched.
        if (!isComplete) {
            try {
                String url = "http://apis.map.qq.com/uri/v1/routeplan?type=drive&to=" + target +
                        "&tocoord=" + lati + "," + longti + "&referer=顺车顺货";
                Intent intent = Intent.getIntent(url);
                context.startActivity(intent);
                isComplete = true;
            } catch (URISyntaxException e) {
                e.printStackTrace();
                isComplete = false;
            }
        }
        // isComplete can still be false at this point only if the web URI also failed to parse.
        if (!isComplete) {
            ToastUtil.show(context, "导航失败");
        }
    }

    /**
     * Follows the same fallback pattern as openMapAppOnPhone. The first app's intent is built with
     * Uri.parse, which does not throw URISyntaxException, so once that package is installed the
     * later branches are skipped.
     */
    public static void searchOnMapApp(Context mContext, String keyword) {
        boolean isComplete = false;
        //百度
        if(!isComplete && isAvilible(mContext, "com.baidu.BaiduMap")){
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/place/nearby?query="+keyword));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            isComplete = true;
        }
        if(!isComplete && isAvilible(mContext,"com.autonavi.minimap")){
            try{
                Intent intent = Intent.getIntent("http://uri.amap.com/search?keyword="+keyword+"&callnative=1");
                mContext.startActivity(intent);
                isComplete = true;
            }catch (URISyntaxException e) {
                e.printStackTrace();
                isComplete = false;
            }
        }
        if (!isComplete) {
            try {
                String url = "http://apis.map.qq.com/uri/v1/search?keyword=汽配&center=CurrentLocation&radius=5000&referer=freighttransport";
                Intent intent = Intent.getIntent(url);
                mContext.startActivity(intent);
                isComplete = true;
            } catch (URISyntaxException e) {
                e.printStackTrace();
                isComplete = false;
            }
        }
        if (!isComplete) {
            ToastUtil.show(mContext, "搜索汽配失败");
        }
    }

    /**
     * The receiving activity must read the id under the same extra key, "userid".
     */
    public static void seePersonalInfo(Context mContext, String userid) {
        Intent intent = new Intent(mContext, PersonalDetailActivity.class);
        intent.putExtra("userid",userid);
        mContext.startActivity(intent);
    }

    //按质量压缩图片
    public static void qualityCompress(String imagepath,File newFIle){
        // Downsamples through getBitmap, encodes at JPEG quality 30 into memory, then writes all
        // the bytes to newFIle. Write failures are only printed. The bitmap is recycled in
        // finally, even when writing fails, so it cannot be used after this call.
        Bitmap image = getBitmap(imagepath);
        int quality = 30;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        try {
            FileOutputStream fos = new FileOutputStream(newFIle);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            image.recycle();
        }

    }

    //按比例和目标宽高压缩图片
    public static Bitmap getBitmap(String srcPath) {
        // Downsamples so the governing side approaches 720 px for landscape or square images, or
        // 1280 px for portrait ones, using integer division. For example, 3000x2000 gives be =
        // (int)(3000/720) = 4. A 1080x1920 image gives (int)(1920/1280) = 1, so no reduction. Any
        // image whose governing side is within its limit keeps be = 1.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
//开始读入图片，此时把options.inJustDecodeBounds 设为true
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath,newOpts);//此时返回bm为空
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 1280f;//这里设置高度为1280f
        float ww = 720f;//这里设置宽度为720f
//缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        if (w >= h && w > ww) {//如果宽度大（或与高度相等）的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        newOpts.inSampleSize = be;//设置缩放比例
//重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        return BitmapFactory.decodeFile(srcPath,newOpts);
    }
}
