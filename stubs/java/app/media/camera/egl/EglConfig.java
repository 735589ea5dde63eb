// Stand-in for the camera SDK's EGL configuration (app.media.camera.egl, native GL; not in the tree): the
// camera interface only names the type.
package app.media.camera.egl;

public class EglConfig {
}
