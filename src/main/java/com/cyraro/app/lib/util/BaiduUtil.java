/*
 * Maps a float zoom to an integer map level from resources and installs a custom Baidu map style.
 * Both initBaiduMap overloads read an asset file, write a copy into the app's files directory and
 * point MapView at that copy; one copies the bytes unchanged, the other first recolors each map
 * feature from a ProfileTheme. Nothing is returned, and I/O failures are only printed.
 */
package com.cyraro.app.lib.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.MapView;
import com.cyraro.app.lib.R;
import com.cyraro.app.lib.model.map.MapConfigEntity;
import com.cyraro.app.lib.model.profile.ProfileTheme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.List;

public class BaiduUtil {

    public static int getMapLevel(Context context, float zoom) {

        // Thresholds are inclusive upper bounds: 4 gives zoom_global, 4.5 and 5 give zoom_nation,
        // 6 gives zoom_province, and anything above 6 gives zoom_city.
        return zoom <= 4
                ? context.getResources().getInteger(R.integer.zoom_global)
                : (zoom > 4 && zoom <= 5) ? context.getResources().getInteger(R.integer.zoom_nation)
                : (zoom > 5 && zoom <= 6) ? context.getResources().getInteger(R.integer.zoom_province)
                : context.getResources().getInteger(R.integer.zoom_city);

    }

    public static List<MapConfigEntity> getMapConfig() {
        return null;
    }

    /**
     * 将assets中的配置文件复制到应用目录并设置为百度地图的样式
     */
    public static void initBaiduMap(Context context, String fileName) {
        // Null input returns early and leaves the current map style untouched.
        if(context == null || fileName == null) {
            return;
        }

        InputStream configStream = null;
        FileOutputStream out = null;
        String filesDir = null;
        try {
            configStream = context.getAssets().open(fileName);
            // The whole asset is read into one buffer sized by available() before anything is
            // written.
            int lenght = configStream.available();
            byte[] buffer = new byte[lenght];
            configStream.read(buffer);
            filesDir = context.getFilesDir().getAbsolutePath();

            File file = new File(filesDir + "/" + fileName);
            // An existing copy is deleted and recreated so the file holds only the new asset
            // bytes.
            if(file.exists()) {
                file.delete();
            }
            file.createNewFile();
            out = new FileOutputStream(file);
            out.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(configStream != null) {
                    configStream.close();
                }
                if(out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs after the finally block has closed both streams, so the map is pointed at a file
        // that is no longer being written.
        MapView.setCustomMapStylePath(filesDir + "/" + fileName);
    }


    /**
     * 解析custom_config.txt配置文件并且更新百度地图的颜色
     */
    public static void initBaiduMap(Context context, ProfileTheme profileTheme) {
        // Null input returns early and leaves the current map style untouched.
        if(context == null || profileTheme == null) {
            return;
        }
        // The asset and the rewritten copy share this name, the copy living in the app's files
        // directory.
        String fileName = "custom_config.txt";
        InputStream configStream = null;
        PrintWriter out = null;
        String filesDir = null;
        try {
            configStream = context.getAssets().open(fileName);
            int lenght = configStream.available();
            byte[] buffer = new byte[lenght];
            configStream.read(buffer);
                /*
                MapConfigEntity 是用来对象存储custom_config.txt 文件个个属性的
                 */
            String configJson= new String(buffer);
            // The file is parsed as a JSON array, each element becoming a MapConfigEntity with its
            // own stylers object.
            List<MapConfigEntity> mapConfig = JSON.parseArray(configJson, MapConfigEntity.class);
            for(int i=0; i < mapConfig.size(); i++) {
                String featureType = mapConfig.get(i).getFeatureType();
                // Water takes the secondary color, land and every other feature type the primary,
                // each prefixed with #: a primary of 1A2B3C becomes #1A2B3C.
                if("land".equals(featureType)) {
                    mapConfig.get(i).getStylers().setColor("#" + profileTheme.getPrimary_color_hex());
                } else if("water".equals(featureType)) {
                    mapConfig.get(i).getStylers().setColor("#" + profileTheme.getSecondary_color_hex());
                } else {
                    mapConfig.get(i).getStylers().setColor("#" + profileTheme.getPrimary_color_hex());
                }
            }
            String covertStr = JSON.toJSONString(mapConfig);
            filesDir = context.getFilesDir().getAbsolutePath();

            File file = new File(filesDir + "/" + fileName);
            if(file.exists()) {
                file.delete();
            }
            // The recolored list is written as one line of JSON, and println adds a trailing line
            // separator.
            out = new PrintWriter(file);
            out.println(covertStr);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(configStream != null) {
                    configStream.close();
                }
                if(out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Points the map at the rewritten copy in the files directory, not at the asset.
        MapView.setCustomMapStylePath(filesDir + "/" + fileName);
    }


}
