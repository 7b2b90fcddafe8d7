/*
 * Seek map over two parallel arrays, timesUs and positions, where entry i pairs a time with a
 * position, both looked up with SearchUtils.floorIndex. getSeekPoints returns the found entry,
 * plus the following one when the request lies past it, so callers get the two bounds around a
 * time.
 */
package selvovio;

import seeking.ApiResponse;
import seeking.SeekPoint;
import util.SearchUtils;

public final class IndexSelvoVio implements SelvoVio {
	public final long[] timesUs;
	public final long[] positions;
	public final long durationUs;
	public final long startTimeUs;
	
	public IndexSelvoVio(long[] timesUs, long[] positions, long startTimeUs, long durationUs) {
		this.timesUs = timesUs;
		this.positions = positions;
		this.startTimeUs = startTimeUs;
		this.durationUs = durationUs;
	}
	
	@Override
	public final long getPositionUs(long timeUs) {
		// Searches positions, not timesUs, so the argument is treated as a position and the result
		// is the time stored at the matching index.
		int index = SearchUtils.floorIndex(positions, timeUs, true);
		return timesUs[index];
	}
	
	@Override
	public final ApiResponse.SeekPoints getSeekPoints(long timeUs) {
		int index = SearchUtils.floorIndex(timesUs, timeUs, true);
		SeekPoint seekPoint = new SeekPoint(timesUs[index], positions[index]);
		// With times {0, 100, 200} and a request of 150, index 1 yields points at 100 and 200,
		// while index 2 yields the point at 200 twice.
		if (timesUs[index] >= timeUs || index == timesUs.length - 1) {
			return new ApiResponse.SeekPoints(seekPoint, seekPoint);
		}
		SeekPoint nextSeekPoint = new SeekPoint(timesUs[index + 1], positions[index + 1]);
		return new ApiResponse.SeekPoints(seekPoint, nextSeekPoint);
	}
	
	@Override
	public final long getDurationUs() {
		return durationUs;
	}
	
	@Override
	public final boolean isSeekable() {
		return true;
	}
	
	@Override
	public final long getStartTimeUs() {
		return startTimeUs;
	}
}
