/*
 * Holds the outcome of one ANR analysis: the stack source, the raw system message, an availability
 * flag, CPU rates as fractions, and the reason. Values are gathered in the Builder and copied
 * field by field by the AnrInfo constructor through the Builder's static accessors. build may be
 * called at any point, and anything never set stays null, false or 0.0.
 */
package com.galravan.radar.lag.anr;

public class AnrInfo {
    public StackTraceProvider stackInfo;
    public String anrMessage;
    public boolean available;
    /**
     * A fraction, for example 0.375 for 37.5%. A value of 0.0 can also mean the rate was never
     * parsed.
     */
    public double cpuRateBefore;
    public double cpuRateAfter;
    public String reason;

    /**
     * Copies the builder's values at construction, so later setter calls on the same builder leave
     * this instance unchanged.
     */
    public AnrInfo(AnrInfo.Builder builder) {
        this.stackInfo = Builder.getStackInfo(builder);
        this.anrMessage = Builder.getAnrMessage(builder);
        this.available = Builder.isAvailable(builder);
        this.cpuRateBefore = Builder.getCpuRateBefore(builder);
        this.cpuRateAfter = Builder.getCpuRateAfter(builder);
        this.reason = Builder.getReason(builder);
    }

    public String getAnrMessage() {
        return this.anrMessage;
    }

    public StackTraceProvider getStackInfo() {
        return this.stackInfo;
    }

    public double getCpuRateAfter() {
        return this.cpuRateAfter;
    }

    public double getCpuRateBefore() {
        return this.cpuRateBefore;
    }

    public String getReason() {
        return this.reason;
    }

    public boolean isAvailable() {
        return this.available;
    }

    /**
     * The stack source appears through its own toString, and the message and reason are quoted.
     */
    public String toString() {
        return "ANR{allStackInfo=" + this.stackInfo + ", ANRMessage='" + this.anrMessage + '\'' + ", isAvailable=" + this.available + ", cpuRateBefore=" + this.cpuRateBefore + ", cpuRateAfter=" + this.cpuRateAfter + ", reason='" + this.reason + '\'' + '}';
    }

    /**
     * Each setter returns the same builder so calls can chain. Every build call makes a separate
     * AnrInfo from the values current at that time.
     */
    public static final class Builder {
        public StackTraceProvider stackInfo;
        public String anrMessage;
        public boolean available;
        public double cpuRateBefore;
        public double cpuRateAfter;
        public String reason;

        public Builder() {
        }

        /**
         * These static reads serve the AnrInfo constructor and take the builder as an argument
         * instead of reading through an instance.
         */
        public static StackTraceProvider getStackInfo(AnrInfo.Builder builder) {
            return builder.stackInfo;
        }

        public static String getAnrMessage(AnrInfo.Builder builder) {
            return builder.anrMessage;
        }

        public static boolean isAvailable(AnrInfo.Builder builder) {
            return builder.available;
        }

        public static double getCpuRateBefore(AnrInfo.Builder builder) {
            return builder.cpuRateBefore;
        }

        public static double getCpuRateAfter(AnrInfo.Builder builder) {
            return builder.cpuRateAfter;
        }

        public static String getReason(AnrInfo.Builder builder) {
            return builder.reason;
        }

        public AnrInfo.Builder setAnrMessage(String anrMessage) {
            this.anrMessage = anrMessage;
            return this;
        }

        public AnrInfo.Builder setCpuRateBefore(double cpuRateBefore) {
            this.cpuRateBefore = cpuRateBefore;
            return this;
        }

        public AnrInfo.Builder setAvailable(boolean available) {
            this.available = available;
            return this;
        }

        public AnrInfo.Builder setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public AnrInfo.Builder setCpuRateAfter(double cpuRateAfter) {
            this.cpuRateAfter = cpuRateAfter;
            return this;
        }

        public AnrInfo.Builder setStackInfo(StackTraceProvider allStackInfo) {
            this.stackInfo = allStackInfo;
            return this;
        }

        public AnrInfo build() {
            return new AnrInfo(this);
        }
    }
}
