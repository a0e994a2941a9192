package com.cyvidex.express.tongchenghui;

/**
 * 常量
 */
public class Constant {

    /**
     * A store's audit state, compared with the server's "manual_audit". The keys are the store
     * list's list_status values for the same states (SavedFragment "2", PassedFragment "3",
     * RejectedFragment "4").
     */
    public enum AuditStatus {
        SAVED(2),
        PASS(3),
        REJECT(4);

        private final int key;

        AuditStatus(int key) {
            this.key = key;
        }

        public int getKey() {
            return key;
        }
    }
}
