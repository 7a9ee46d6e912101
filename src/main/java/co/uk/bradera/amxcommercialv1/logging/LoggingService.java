/*
 * Collects the details of a client event through a chained builder and, on send, writes them to
 * the log as one warning. Each call to createLogBuilder gives a fresh builder, so separate events
 * share no fields.
 */
package co.uk.bradera.amxcommercialv1.logging;

import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stand-in for the event server: an event that is sent is written to the log.
 */
@Singleton
public class LoggingService {

    public enum ClientEvent { VIEWER_ARTICLE_ERROR }

    public enum ClientEventErrorType { MISSING_DATA, XML_PARSE }

    public enum ClientEventUnderlyingReason { CANNOT_LOAD_ARTICLE }

    @Inject
    public LoggingService() {
    }

    public LogBuilder createLogBuilder() {
        return new LogBuilder();
    }

    /**
     * Every setter returns the same builder so calls can be chained, and a later call to a setter
     * replaces the earlier value.
     */
    public static class LogBuilder {
        private String _issueId;
        private String _articleId;
        private ClientEvent _clientEvent;
        private ClientEventErrorType _errorType;
        private ClientEventUnderlyingReason _underlyingReason;

        public LogBuilder setIssueId(String issueId) {
            _issueId = issueId;
            return this;
        }

        public LogBuilder setArticleId(String articleId) {
            _articleId = articleId;
            return this;
        }

        public LogBuilder setClientEvent(ClientEvent clientEvent) {
            _clientEvent = clientEvent;
            return this;
        }

        public LogBuilder setClientEventErrorType(ClientEventErrorType errorType) {
            _errorType = errorType;
            return this;
        }

        public LogBuilder setClientEventUnderlyingReason(ClientEventUnderlyingReason underlyingReason) {
            _underlyingReason = underlyingReason;
            return this;
        }

        /**
         * Passes all five values whether they were set or not, and the unset ones are null.
         */
        public void send() {
            DpsLog.w(DpsLogCategory.FOLIO_PROCESSING, "event %s %s %s issue=%s article=%s",
                    _clientEvent, _errorType, _underlyingReason, _issueId, _articleId);
        }
    }
}
