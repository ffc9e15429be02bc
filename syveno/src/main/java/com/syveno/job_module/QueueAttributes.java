/*
 * Stores one job's queue attributes as key/value pairs in a single Hashtable. The ConstantString
 * constants serve two roles: some are keys (JOB_ID, JOB_STATUS and the like), and the rest are
 * values stored under those keys. The constructor seeds defaults through the setters. Every setter
 * goes through put and every getter goes through get, so a value stored with put under a key
 * constant is exactly what the matching typed getter returns. Two instances compare equal by
 * content, using a subset of the keys.
 */
package com.syveno.job_module;

import com.syveno.util.ConstantString;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Attributes of one queued job, kept in a Hashtable keyed by ConstantString. The typed getters
 * cast whatever is stored under their key.
 */
public class QueueAttributes implements Serializable {

    /**
     * Hashtable accepts no null keys or values, so passing null to put or to any setter throws
     * NullPointerException.
     */
    private Hashtable mHashMap = null;

    /**
     * These keys are looked up by Hashtable, so a lookup matches only when ConstantString's equals
     * and hashCode treat the two instances as equal.
     */
    public static final ConstantString JOB_ID = ConstantString.fromString("JOB_ID");
    public static final ConstantString JOB_TYPE = ConstantString.fromString("JOB_TYPE");
    public static final ConstantString JOB_STATUS = ConstantString.fromString("JOB_STATUS");
    public static final ConstantString JOB_SCHEDULE = ConstantString.fromString("JOB_SCHEDULE");
    public static final ConstantString JOB_FROM_HOST = ConstantString.fromString("JOB_FROM_HOST");
    public static final ConstantString JOB_REASON = ConstantString.fromString("JOB_REASON");

    /**
     * Status values stored under JOB_STATUS; a new instance starts at JOB_STATUS_UNKNOWN. Nothing
     * here enforces an order between them or limits JOB_STATUS to this set.
     */
    public static final ConstantString JOB_STATUS_RECEIVING = ConstantString.fromString("JOB_STATUS_RECEIVING");
    public static final ConstantString JOB_STATUS_RECEIVED = ConstantString.fromString("JOB_STATUS_RECEIVED");
    public static final ConstantString JOB_STATUS_PROCESSING = ConstantString.fromString("JOB_STATUS_PROCESSING");
    public static final ConstantString JOB_STATUS_PROCESSED = ConstantString.fromString("JOB_STATUS_PROCESSED");
    public static final ConstantString JOB_STATUS_PRINTING = ConstantString.fromString("JOB_STATUS_PRINTING");
    public static final ConstantString JOB_STATUS_ACTIVE = ConstantString.fromString("JOB_STATUS_ACTIVE");
    public static final ConstantString JOB_STATUS_DELIVERING = ConstantString.fromString("JOB_STATUS_DELIVERING");
    public static final ConstantString JOB_STATUS_DELIVERED = ConstantString.fromString("JOB_STATUS_DELIVERED");
    public static final ConstantString JOB_STATUS_ABORTING = ConstantString.fromString("JOB_STATUS_ABORTING");
    public static final ConstantString JOB_STATUS_ABORTED = ConstantString.fromString("JOB_STATUS_ABORTED");
    public static final ConstantString JOB_STATUS_UNKNOWN = ConstantString.fromString("JOB_STATUS_UNKNOWN");

    /**
     * Schedule values stored under JOB_SCHEDULE; a new instance starts at JOB_SCHEDULE_ONHOLD.
     * More schedule values are declared further down, and setJobSchedule accepts any
     * ConstantString.
     */
    public static final ConstantString JOB_SCHEDULE_RUNNABLE = ConstantString.fromString("JOB_SCHEDULE_RUNNABLE");
    public static final ConstantString JOB_SCHEDULE_INTERRUPTED = ConstantString.fromString("JOB_SCHEDULE_INTERRUPTED");
    public static final ConstantString JOB_SCHEDULE_HOLDPENDING = ConstantString.fromString("JOB_SCHEDULE_HOLDPENDING");
    public static final ConstantString JOB_SCHEDULE_ONHOLD = ConstantString.fromString("JOB_SCHEDULE_ONHOLD");

    /**
     * Reason values stored under JOB_REASON; a new instance starts at JOB_REASON_UNKNOWN, and
     * JOB_REASON_OK is the only one that does not name a failure, timeout or request.
     */
    public static final ConstantString JOB_REASON_RECEPTION_FAILURE = ConstantString.fromString("JOB_REASON_RECEPTION_FAILURE");
    public static final ConstantString JOB_REASON_PROCESSING_FAILURE = ConstantString.fromString("JOB_REASON_PROCESSING_FAILURE");
    public static final ConstantString JOB_REASON_SPOOLFULL_FAILURE = ConstantString.fromString("JOB_REASON_SPOOLFULL_FAILURE");
    public static final ConstantString JOB_REASON_SETMEMFULL_FAILURE = ConstantString.fromString("JOB_REASON_SETMEMFULL_FAILURE");
    public static final ConstantString JOB_REASON_MANFEED_TIMEOUT = ConstantString.fromString("JOB_REASON_MANFEED_TIMEOUT");
    /**
     * The field name is shortened but the key text reads JOB_REASON_MEDIA_UNAVAILABLE, so a lookup
     * by string must use the full spelling.
     */
    public static final ConstantString JOB_REASON_MEDIA_UNAVAIL = ConstantString.fromString("JOB_REASON_MEDIA_UNAVAILABLE");
    public static final ConstantString JOB_REASON_USER_REQUEST = ConstantString.fromString("JOB_REASON_USER_REQUEST");
    public static final ConstantString JOB_REASON_UNKNOWN = ConstantString.fromString("JOB_REASON_UNKNOWN");
    public static final ConstantString JOB_REASON_OK = ConstantString.fromString("JOB_REASON_OK");

    /**
     * Type values stored under JOB_TYPE; a new instance starts as JOB_TYPE_PRINTJOB.
     */
    public static final ConstantString JOB_TYPE_PRINTJOB = ConstantString.fromString("JOB_TYPE_PRINTJOB");
    public static final ConstantString JOB_TYPE_SCANJOB = ConstantString.fromString("JOB_TYPE_SCANJOB");
    public static final ConstantString JOB_TYPE_COPYJOB = ConstantString.fromString("JOB_TYPE_COPYJOB");

    public static final ConstantString JOB_SCHEDULE_MOVED_TO_TOP = ConstantString.fromString("JOB_SCHEDULE_MOVED_TO_TOP");
    public static final ConstantString JOB_SCHEDULE_PARKPENDING = ConstantString.fromString("JOB_SCHEDULE_PARKPENDING");
    public static final ConstantString JOB_SCHEDULE_PARKED = ConstantString.fromString("JOB_SCHEDULE_PARKED");
    public static final ConstantString JOB_SCHEDULE_INTERRUPT = ConstantString.fromString("JOB_SCHEDULE_INTERRUPT");

    /**
     * A key rather than a value, and no value constants for it are declared here, so any
     * ConstantString can be stored under it.
     */
    public static final ConstantString JOB_USES_MANFEED = ConstantString.fromString("JOB_USES_MANFEED");

    /**
     * Every attribute gets a default except JOB_USES_MANFEED, so getJobUsesManFeed returns null
     * until it is set.
     */
    public QueueAttributes() {
        // The table must exist before the setter calls below, because each one reaches mHashMap
        // through put; moving this line later would throw NullPointerException.
        mHashMap = new Hashtable();
        // ID and host both default to the String "unknown", so two fresh instances compare their
        // IDs with String.equals and match.
        setJobFromHost("unknown");
        setJobID("unknown");
        setJobReason(JOB_REASON_UNKNOWN);
        setJobStatus(JOB_STATUS_UNKNOWN);
        setJobType(JOB_TYPE_PRINTJOB);
        setJobSchedule(JOB_SCHEDULE_ONHOLD);
    }

    /**
     * Any key is accepted; a second put with the same key replaces the earlier value.
     */
    public void put(ConstantString key, Object value) {
        mHashMap.put(key, value);
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public Object get(ConstantString key) {
        return mHashMap.get(key);
    }

    /**
     * The ID is returned without a cast, so this getter never throws ClassCastException, whatever
     * type was stored.
     */
    public Object getJobID() {
        return get(JOB_ID);
    }

    public void setJobID(Object jobID) {
        put(JOB_ID, jobID);
    }

    /**
     * The cast fails with ClassCastException if put stored a value of another type under JOB_TYPE;
     * the other typed getters behave the same way.
     */
    public ConstantString getJobType() {
        return (ConstantString) get(JOB_TYPE);
    }

    public void setJobType(ConstantString jobType) {
        put(JOB_TYPE, jobType);
    }

    public ConstantString getJobStatus() {
        return (ConstantString) get(JOB_STATUS);
    }

    public void setJobStatus(ConstantString jobStatus) {
        put(JOB_STATUS, jobStatus);
    }

    public ConstantString getJobSchedule() {
        return (ConstantString) get(JOB_SCHEDULE);
    }

    public void setJobSchedule(ConstantString jobSchedule) {
        put(JOB_SCHEDULE, jobSchedule);
    }

    /**
     * Unlike the other typed getters, this one casts to String, matching the String default set by
     * the constructor.
     */
    public String getJobFromHost() {
        return (String) get(JOB_FROM_HOST);
    }

    public void setJobFromHost(String jobFromHost) {
        put(JOB_FROM_HOST, jobFromHost);
    }

    public ConstantString getJobReason() {
        return (ConstantString) get(JOB_REASON);
    }

    public void setJobReason(ConstantString jobReason) {
        put(JOB_REASON, jobReason);
    }

    /**
     * No default is set for this key, so this returns null on a new instance until
     * setJobUsesManFeed or put stores a value.
     */
    public ConstantString getJobUsesManFeed() {
        return (ConstantString) get(JOB_USES_MANFEED);
    }

    public void setJobUsesManFeed(ConstantString jobUsesManFeed) {
        put(JOB_USES_MANFEED, jobUsesManFeed);
    }

    /**
     * Compares ID, reason, schedule, status and the manual feed flag only. Job type and source
     * host do not take part.
     */
    public boolean equals(Object obj) {
        if (obj instanceof QueueAttributes) {
            QueueAttributes attrs = (QueueAttributes) obj;
            // The first four getters never return null here, because the constructor sets all four
            // and Hashtable rejects null values. Example: two new instances are equal, and they
            // stay equal after setJobType(JOB_TYPE_SCANJOB) on one of them, since type is not
            // compared.
            return (this.getJobID().equals(attrs.getJobID())) &&
                    (this.getJobReason().equals(attrs.getJobReason())) &&
                    (this.getJobSchedule().equals(attrs.getJobSchedule())) &&
                    (this.getJobStatus().equals(attrs.getJobStatus())) &&
                    (this.getJobUsesManFeed() == null ? attrs.getJobUsesManFeed() == null
                            : this.getJobUsesManFeed().equals(attrs.getJobUsesManFeed()));
        } else {
            // A null argument also lands here, because instanceof is false for null.
            return false;
        }
    }
}
