package media.camera.mask.loader;

import android.content.Context;

import com.dorviria.mcamera.mask.MaskModel;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads an effect folder (its name) and its params.txt (JSON: wrapType, faceScale, faceFacialFeatureScale) into a
 * mask model; null when the folder has none or it can't be read.
 */
public class MaskModelLoader {
    public static MaskModel load(Context context, File folder) {
        File params = new File(folder, "params.txt");
        if (!params.isFile()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(params.toPath()), StandardCharsets.UTF_8));
            MaskModel model = new MaskModel();
            model.name = folder.getName();
            model.wrapType = json.optInt("wrapType", 0);
            model.faceScale = (float) json.optDouble("faceScale", -1);
            model.faceFacialFeatureScale = (float) json.optDouble("faceFacialFeatureScale", -1);
            return model;
        } catch (Exception e) {
            return null;
        }
    }
}
