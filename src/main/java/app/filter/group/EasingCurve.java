/*
 * Computes quadratic easing values that run from start to end over duration. delta is cached as
 * end minus start in the constructor, and setDuration leaves it as it is.
 */
package app.filter.group;

public class EasingCurve {
    public float start = 0;
    public float end = 0;
    public float duration = 0;
    public float delta = 0;

    public EasingCurve(float start, float end, float duration)
    {
        this.start = start;
        this.end = end;
        this.duration = duration;

        this.delta = this.end - this.start;

    }

    public float easeIn(float t)
    {
        // t becomes a fraction of duration; for example, start 0, end 10, duration 4 and t 2 give
        // 10 * 0.25 = 2.5.
        t/= this.duration;
        return (this.delta*t*t + this.start);
    }

    public float easeInOut(float t)
    {
        // Dividing by half the duration maps t onto 0..2. The first half accelerates, and the
        // second half decelerates, returning exactly end at t equal to duration.
        t /= this.duration / 2f;

        if (t < 1f)
        {
            return (this.delta / 2f * t* t + this.start );
        }
        t--;
        return (-this.delta / 2f * (t*(t-2f) - 1f) + this.start );
    }

    public void setDuration(float duration)
    {
        this.duration = duration;
    }
}
