/*
 * Holds one game's board state as plain fields and converts it to and from a JSON string for
 * saving and restoring. toJson writes each field under a short key, nesting the beads, the bomb
 * queue and the bead column as their own objects. fromJson reads the same keys into a new
 * BoardState built for the given scene. Beads are rebuilt through scene.spawnBead or
 * BombQueue.createBomb and then given their saved row, column, multiplier and position. startTime
 * and the GameBoard are not written, so a restored state has startTime 0 and a fresh GameBoard.
 */
package com.tordabex.beads2;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BoardState {
	
	/**
	 * Both are created from the scene in the constructor and have no setters; fromJson restores
	 * only the timer's remaining time.
	 */
	private GameBoard gameBoard;
	private CountdownTimer countdownTimer;
	
	private String levelName;
	private int levelType;
	private int minGroup;
	private BeadSprite[] beads;
	private BombQueue bombQueue;
	private BeadSprite selectedBead;
	private BeadColumn beadColumn;
	private int beadTypeCount;
	private long startTime;
	private int levelIndex;
	private SpecialBead specialBead;
	private float scoreMultiplier;
	private boolean locked;
	private boolean bombUnlocked;
	private int points;
	private int score;
	private int pendingCount;
	private int requiredCount;
	private int comboCount;
	private int state;
	private int phase;
	
	public BoardState(GameScene scene) {
		gameBoard = new GameBoard(scene);
		countdownTimer = new CountdownTimer(scene);
	}
	
	public final int getPhase() {
		return phase;
	}
	
	public final void setPhase(int phase) {
		this.phase = phase;
	}
	
	public final int getState() {
		return state;
	}
	
	public final void setState(int state) {
		this.state = state;
	}
	
	public final int getLevelType() {
		return levelType;
	}
	
	public final void setLevelType(int levelType) {
		this.levelType = levelType;
	}
	
	public final int getMinGroup() {
		return minGroup;
	}
	
	public final void setMinGroup(int minGroup) {
		this.minGroup = minGroup;
	}
	
	public final String getLevelName() {
		return levelName;
	}
	
	public final void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	
	public final int getScore() {
		return score;
	}
	
	public final void setScore(int score) {
		this.score = score;
	}
	
	public final int getPoints() {
		return points;
	}
	
	public final void setPoints(int points) {
		this.points = points;
	}
	
	public final BeadSprite[] getBeads() {
		return beads;
	}
	
	public final void setBeads(BeadSprite[] beads) {
		this.beads = beads;
	}
	
	public final BeadSprite getSelectedBead() {
		return selectedBead;
	}
	
	public final void setSelectedBead(BeadSprite selectedBead) {
		this.selectedBead = selectedBead;
	}
	
	public final int getComboCount() {
		return comboCount;
	}
	
	public final void setComboCount(int comboCount) {
		this.comboCount = comboCount;
	}
	
	public final int getPendingCount() {
		return pendingCount;
	}
	
	public final void setPendingCount(int pendingCount) {
		this.pendingCount = pendingCount;
	}
	
	public final int getBeadTypeCount() {
		return beadTypeCount;
	}
	
	public final void setBeadTypeCount(int beadTypeCount) {
		this.beadTypeCount = beadTypeCount;
	}
	
	public final int getRequiredCount() {
		return requiredCount;
	}
	
	public final void setRequiredCount(int requiredCount) {
		this.requiredCount = requiredCount;
	}
	
	public final BombQueue getBombQueue() {
		return bombQueue;
	}
	
	public final void setBombQueue(BombQueue bombQueue) {
		this.bombQueue = bombQueue;
	}
	
	public final BeadColumn getBeadColumn() {
		return beadColumn;
	}
	
	public final void setBeadColumn(BeadColumn beadColumn) {
		this.beadColumn = beadColumn;
	}
	
	public final long getStartTime() {
		return startTime;
	}
	
	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
	public final int getLevelIndex() {
		return levelIndex;
	}
	
	public final void setLevelIndex(int levelIndex) {
		this.levelIndex = levelIndex;
	}
	
	public final SpecialBead getSpecialBead() {
		return specialBead;
	}
	
	public final void setSpecialBead(SpecialBead specialBead) {
		this.specialBead = specialBead;
	}
	
	public final float getScoreMultiplier() {
		return scoreMultiplier;
	}
	
	public final void setScoreMultiplier(float scoreMultiplier) {
		this.scoreMultiplier = scoreMultiplier;
	}
	
	public final boolean isLocked() {
		return locked;
	}
	
	public final void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	public final boolean isBombUnlocked() {
		return bombUnlocked;
	}
	
	public final void setBombUnlocked(boolean bombUnlocked) {
		this.bombUnlocked = bombUnlocked;
	}
	
	public final GameBoard getGameBoard() {
		return gameBoard;
	}
	
	public final CountdownTimer getCountdownTimer() {
		return countdownTimer;
	}

	/**
	 * beads, bombQueue and beadColumn must be non-null here, since their helpers dereference them.
	 * A null selectedBead or specialBead makes beadToJson return null, and JSONObject.put with a
	 * null value leaves the key out, which is why fromJson reads v and s with optJSONObject.
	 */
	public final String toJson() throws JSONException {
		JSONObject o = new JSONObject();
		
		o.put("F", levelType);
		o.put("G", state);
		o.put("H", beadsToJson(beads));
		o.put("E", bombQueueToJson(bombQueue));
		o.put("D", pendingCount);
		o.put("C", requiredCount);
		o.put("B", minGroup);
		o.put("A", levelName);
		o.put("z", points);
		o.put("y", phase);
		o.put("x", comboCount);
		o.put("v", beadToJson(selectedBead));
		o.put("u", beadTypeCount);
		// JSONObject.put has no float overload, so the multiplier is widened to double here and
		// narrowed back after getDouble in fromJson.
		o.put("t", (double)scoreMultiplier);
		o.put("s", beadToJson(specialBead));
		o.put("r", score);
		o.put("q", locked);
		o.put("p", levelIndex);
		o.put("o", bombUnlocked);
		o.put("n", countdownTimer.getRemainingMillis());
		o.put("m", columnToJson(beadColumn));
		
		return o.toString();
	}
	
	/**
	 * Every key except v, s and m is read with a getter that throws JSONException when the key is
	 * missing or has the wrong type, so a save lacking any of them cannot be restored.
	 */
	public static BoardState fromJson(String json, GameScene scene) throws JSONException {
		BoardState state = new BoardState(scene);
		
		JSONObject o = new JSONObject(json);
		
		state.levelType = o.getInt("F");
		state.state = o.getInt("G");
		state.beads = beadsFromJson(o.getJSONArray("H"), scene);
		state.bombQueue = bombQueueFromJson(o.getJSONObject("E"), scene);
		state.pendingCount = o.getInt("D");
		state.requiredCount = o.getInt("C");
		state.minGroup = o.getInt("B");
		state.points = o.getInt("z");
		state.levelName = o.getString("A");
		state.phase = o.getInt("y");
		state.comboCount = o.getInt("x");
		state.selectedBead = beadFromJson(o.optJSONObject("v"), scene);
		state.beadTypeCount = o.getInt("u");
		state.scoreMultiplier = (float)o.getDouble("t");
		state.specialBead = (SpecialBead)beadFromJson(o.optJSONObject("s"), scene);
		state.score = o.getInt("r");
		state.locked = o.getBoolean("q");
		state.levelIndex = o.getInt("p");
		state.bombUnlocked = o.getBoolean("o");
		state.countdownTimer.setRemainingMillis(o.getLong("n"));
		state.beadColumn = columnFromJson(o.optJSONObject("m"), scene);
		
		return state;
	}
	
	private static JSONArray beadsToJson(BeadSprite[] beads) throws JSONException {
		JSONArray array = new JSONArray();
		
		for (BeadSprite bead : beads) {
			array.put(beadToJson(bead));
		}
		
		return array;
	}
	
	private static BeadSprite[] beadsFromJson(JSONArray array, GameScene scene) throws JSONException {
		// Entries written as null come back through optJSONObject as null, so empty cells stay
		// null.
		BeadSprite[] beads = new BeadSprite[array.length()];
		for (int i = 0; i < array.length(); i++) {
			beads[i] = beadFromJson(array.optJSONObject(i), scene);
		}
		
		return beads;
	}
	
	private static JSONObject beadToJson(BeadSprite bead) throws JSONException {
		if (bead == null) return null;
		
		JSONObject o = new JSONObject();
		
		o.put("l", bead.getSlot());
		o.put("k", bead.getColumn());
		o.put("j", bead.getMultiplier());
		o.put("i", bead.getRow());
		o.put("h", bead.p());
		o.put("g", bead.o());
		o.put("f", bead.isBomb());
		
		// Only bombs carry e, which beadFromJson passes to BombQueue.createBomb. The first
		// matching class wins, and a special bead matching none of them is written as -1.
		if (bead.isBomb()) {
			SpecialBead special = (SpecialBead)bead;
			
			int bombType = -1;
			
			if (special instanceof RainbowBead) {
				bombType = 0;
			} else if (special instanceof ColorBomb2) {
				bombType = 1;
			} else if (special instanceof ColorBomb) {
				bombType = 2;
			} else if (special instanceof ColorSweepBead) {
				bombType = 3;
			} else if (special instanceof TimedBomb) {
				bombType = 4;
			} else if (special instanceof BlackBead) {
				bombType = 100;
			}
			
			o.put("e", bombType);
		}
		
		return o;
	}
	
	private static BeadSprite beadFromJson(JSONObject object, GameScene scene) throws JSONException {
		if (object == null) return null;
	
		BeadSprite bead;
		// f chooses the factory: bombs are rebuilt from their e type, and ordinary beads from
		// their saved slot l.
		if (object.getBoolean("f")) {
			bead = BombQueue.createBomb(object.getInt("e"));
		} else {
			bead = scene.spawnBead(object.getInt("l"));
		}
		
		bead.column = object .getInt("k");
		bead.row = object.getInt("i");
		bead.setMultiplier(object.getInt("j"));
		// g and h hold o() and p() as written by beadToJson, and they are passed back in that
		// order.
		bead.d((float)object.getDouble("g"), (float)object.getDouble("h"));
		
		return bead;
	}
	
	private static JSONObject bombQueueToJson(BombQueue queue) throws JSONException {
		JSONObject o = new JSONObject();
		
		o.put("d", queue.bombCount);
		o.put("g", queue.x);
		o.put("h", queue.y);
		
		JSONArray array = new JSONArray();
		
		// Only non-null bomb slots are written, each at its own index among the three, so a bomb
		// read back lands in the slot it came from.
		for (int i = 0; i < 3; i++) {
			if (queue.bombs[i] == null) continue;
			Log.d("B2", "writing bomb");
			array.put(i, beadToJson(queue.bombs[i]));
		}
		
		o.put("c", array);
		
		return o;
	}
	
	private static BombQueue bombQueueFromJson(JSONObject object, GameScene scene) throws JSONException {
		// The queue is constructed at its saved g and h coordinates before bombCount and the bombs
		// are copied in.
		BombQueue queue = new BombQueue(scene, object.getInt("g"), object.getInt("h"));
		
		queue.bombCount = object.getInt("d");
		
		JSONArray bombs = object.getJSONArray("c");
		for (int i = 0; i < bombs.length(); i++) {
			Log.d("B2", "reading bomb");
			queue.bombs[i] = (SpecialBead)beadFromJson(bombs.getJSONObject(i), scene);
		}
		
		return queue;
	}
	
	private static JSONObject columnToJson(BeadColumn column) throws JSONException {
		JSONObject o = new JSONObject();
		
		o.put("b", column.capacity);
		o.put("a", column.count);
		o.put("g", column.originX);
		o.put("h", column.originY);
		
		JSONArray array = new JSONArray();
		// Exactly ten cells are written, null ones included, so column.beads must hold at least
		// ten entries; columnFromJson sizes the new array from the saved length.
		for (int i = 0; i < 10; i++) {
			array.put(i, beadToJson(column.beads[i]));
		}
		o.put("H", array);
		
		return o;
	}
	
	private static BeadColumn columnFromJson(JSONObject object, GameScene scene) throws JSONException {
		BeadColumn column = new BeadColumn(scene, object.getInt("g"), object.getInt("h"));
		
		column.count = object.getInt("a");
		column.capacity = object.getInt("b");
		
		JSONArray beads = object.optJSONArray("H");
		column.beads = new BeadSprite[beads.length()];
		for (int i = 0; i < beads.length(); i++) {
			column.beads[i] = beadFromJson(beads.optJSONObject(i), scene);
		}
		
		return column;
	}
	
}
