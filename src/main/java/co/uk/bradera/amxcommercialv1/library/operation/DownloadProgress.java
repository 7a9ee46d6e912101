/*
 * Holds four byte counters for a download: total, downloaded, validated and extracted. Only the
 * downloaded count has a setter; the other counters change only by copying through override into
 * another instance. equals and hashCode use the same four fields, so two snapshots with equal
 * counters match.
 */
package co.uk.bradera.amxcommercialv1.library.operation;

public class DownloadProgress {
    private long _totalBytes = 0;
    private long _bytesDownloaded = 0;
    private long _bytesValidated = 0;
    private long _bytesExtracted = 0;

    public DownloadProgress(final long totalBytes) {
        this._totalBytes = totalBytes;
    }

    protected void setBytesDownloaded(final long bytesDownloaded) {
        this._bytesDownloaded = bytesDownloaded;
    }

    public long getTotalBytes() {
        return _totalBytes;
    }

    public long getBytesDownloaded() {
        return _bytesDownloaded;
    }

    public long getBytesValidated() {
        return _bytesValidated;
    }

    public long getBytesExtracted() {
        return _bytesExtracted;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each long is folded to an int by XORing its high 32 bits into its low 32 bits, then
        // mixed in with the prime 31.
        result = prime * result + (int) (_bytesDownloaded ^ (_bytesDownloaded >>> 32));
        result = prime * result + (int) (_bytesExtracted ^ (_bytesExtracted >>> 32));
        result = prime * result + (int) (_bytesValidated ^ (_bytesValidated >>> 32));
        result = prime * result + (int) (_totalBytes ^ (_totalBytes >>> 32));
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison, so an instance of a subclass never equals a plain
        // DownloadProgress.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DownloadProgress other = (DownloadProgress) obj;
        if (_bytesDownloaded != other._bytesDownloaded) {
            return false;
        }
        if (_bytesExtracted != other._bytesExtracted) {
            return false;
        }
        if (_bytesValidated != other._bytesValidated) {
            return false;
        }
        if (_totalBytes != other._totalBytes) {
            return false;
        }
        return true;
    }

    /**
     * Writes each given value into newProgress, or this instance's value where the argument is
     * null; note that bytesExtracted comes before bytesValidated in the parameters. Example: with
     * this at total 100 and downloaded 40, override(p, null, 60L, null, null) leaves p at total
     * 100 and downloaded 60, with this object's validated and extracted counts.
     */
    protected void override(final DownloadProgress newProgress, final Long totalBytes, final Long bytesDownloaded, final Long bytesExtracted, final Long bytesValidated) {
        newProgress._totalBytes =      totalBytes != null ?      totalBytes : this._totalBytes;
        newProgress._bytesDownloaded = bytesDownloaded != null ? bytesDownloaded : this._bytesDownloaded;
        newProgress._bytesValidated =  bytesValidated != null ?  bytesValidated : this._bytesValidated;
        newProgress._bytesExtracted =  bytesExtracted != null ?  bytesExtracted : this._bytesExtracted;
    }
}
