/*
 * Wraps one process-wide ObjectDetect, reached through a holder class. loadModel creates the
 * detector if needed and records the path, so reload can rebuild the detector with the same model
 * after release. detect calls the detector directly, so after release it must be preceded by
 * reload or loadModel.
 */
package app.facedetect;

import android.text.TextUtils;

import com.welnotec.MMFrame;
import com.welnotec.objectdetect.ObjectDetect;
import com.welnotec.objectdetect.ObjectDetectInfo;
import com.welnotec.objectdetect.ObjectDetectParams;

public class ObjectDetector {

  /**
   * The nested holder creates the instance only when getInstance first touches it.
   */
  public static class InstanceHolder{
    public static ObjectDetector instance = new ObjectDetector();
    public static ObjectDetector getInstance() {
      return instance;
    }
  }


  public static ObjectDetector getInstance(){
    return InstanceHolder.getInstance();
  }

  public ObjectDetect detector;

  public String modelPath;

  public ObjectDetector(){}

  public boolean loadModel(String modelPath){
    ensureDetector();
    this.modelPath = modelPath;
    return detector.LoadModel(modelPath);
  }

  public final void ensureDetector(){
    if(detector==null) detector = new ObjectDetect();
  }

  public void release(){
    if(detector!=null) {
      detector.Release();
      detector = null;
    }
  }

  public void reload(){
    ensureDetector();
    // When no path has been recorded yet, reload only creates a detector with no model loaded.
    if(!TextUtils.isEmpty(modelPath)){
      loadModel(modelPath);
    }
  }

  public void detect(MMFrame frame, ObjectDetectParams params,ObjectDetectInfo result){
    detector.ProcessFrame(frame,params,result);
  }

}
