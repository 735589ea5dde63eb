// Stand-in for the Lua UI engine's HTTP result holder, filled by a request task.
package script.engine.core.net.http.result;

public class ResultCallback {
    public String response;
    public int code;
    public boolean error;

    public void onResponse(String response) {
        this.response = response;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
