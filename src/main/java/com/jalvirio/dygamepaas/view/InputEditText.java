/*
 * Turns keyboard input on this field into JSON messages passed to DManager.sendData, so typed text
 * is forwarded and not kept in the field. Delete and Enter key presses send an inputKeyEvent with
 * the key code. An editor action without a key event sends Enter. Any other text is sent as
 * inputCommitText, and the field is then cleared.
 */
package com.jalvirio.dygamepaas.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvirio.dygamepaas.manager.DManager;

import org.json.JSONException;
import org.json.JSONObject;

public class InputEditText extends EditText {
	private final String TAG = "InputEditText";

	public InputEditText(Context context) {
		super(context);
		init();
	}

	public InputEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				Log.i(TAG, "keyCode=" + keyCode + " event=" + event.toString());

				// Only the down half of a press is sent, so one key press yields one message
				// rather than two.
				if ((keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_ENTER)
				                        && event.getAction() == KeyEvent.ACTION_DOWN) {
					// 删除键或回车键
					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("type", "inputKeyEvent");
						jsonObject.put("code", keyCode);
						DManager.sendData(jsonObject.toString(), null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Returning false leaves the key unconsumed, so the field still handles it as
				// usual.
				return false;
			}
		});

		setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				Log.i(TAG, "actionId=" + actionId);

				// Only actions that arrive with no key event are reported as Enter; those with an
				// event are left to the key listener, which already sends Enter presses.
				if (null == event) {
					// 回车
					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("type", "inputKeyEvent");
						jsonObject.put("code", KeyEvent.KEYCODE_ENTER);
						DManager.sendData(jsonObject.toString(), null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				return false;
			}
		});

		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing with setText(null) below runs this watcher again with empty text, and
				// this return keeps that second pass from sending anything.
				if (s.toString().isEmpty()) {
					return;
				}

				Log.i(TAG, "afterTextChanged s=" + s.toString());

				if (!"\n".equals(s.toString())) {
					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("type", "inputCommitText");
						jsonObject.put("text", s.toString());
						DManager.sendData(jsonObject.toString(), null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				setText(null);
			}
		});
	}
}
