// Stand-in for the camera SDK's player options (app.camera3.player, not in the tree): the source a
// VideoPlayer processes and how; only the fields the app sets.
package app.camera3.player;

public class PlayerOptions {
    public String path;
    public int level;
    public int mode;
    public int playMode;
    public int quality;
    public int startTime;
}
