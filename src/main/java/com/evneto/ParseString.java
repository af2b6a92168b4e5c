/*
 * Builds a small Swing window where the text in an input field is passed to CliperKey when either
 * of two buttons is pressed, and the returned string is shown in an output field; a third button
 * clears both fields. Each component is created lazily by its getter and cached in a field, so
 * getJFrame pulls in the content pane, which in turn creates the buttons, labels and text fields.
 * main schedules this construction on the event dispatch thread. The button listeners read
 * txtInputString and write txtOutputString, and getJContentPane creates both fields while it
 * builds the panel, before any click can happen.
 */
package com.evneto;

import com.evneto.security.CliperKey;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class ParseString {

	private JFrame jFrame = null;
	private JPanel jContentPane = null;
	private JDialog aboutDialog = null;
	private JPanel aboutContentPane = null;
	private JLabel aboutVersionLabel = null;
	private JButton btnEncrypt = null;
	private JButton btnDecrypt = null;
	private JButton btnReset = null;
	private JLabel lblInputString = null;
	private JLabel lblOutputString = null;
	/**
	 * Read by the encrypt and decrypt listeners and cleared by the reset listener; it is created
	 * by getTxtInputString.
	 */
	private JTextField txtInputString = null;
	private JTextField txtOutputString = null;
	/**
	 * This method initializes btnEncrypt	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnEncrypt() {
		// Built only on the first call; later calls return the cached button, so its listener is
		// attached once.
		if (btnEncrypt == null) {
			btnEncrypt = new JButton();
			// Absolute bounds are needed because the content pane uses no layout manager.
			btnEncrypt.setBounds(new Rectangle(42, 131, 65, 23));
			btnEncrypt.setFont(new Font("宋体", Font.PLAIN, 12));
			btnEncrypt.setText("加密");
			btnEncrypt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Passes the whole input text to CliperKey and replaces the output text with
					// whatever it returns; the input is left as it is, so repeated clicks give the
					// same call.
					txtOutputString.setText(CliperKey.getEncryptKey(txtInputString.getText()));
				}
			});
		}
		return btnEncrypt;
	}

	/**
	 * This method initializes btnDecrypt	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnDecrypt() {
		if (btnDecrypt == null) {
			btnDecrypt = new JButton();
			btnDecrypt.setBounds(new Rectangle(151, 132, 64, 23));
			btnDecrypt.setText("解密");
			btnDecrypt.setFont(new Font("宋体", Font.PLAIN, 12));
			btnDecrypt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Same flow as the encrypt button, but through the decrypt call, so the input
					// must be text that CliperKey can decrypt.
					txtOutputString.setText(CliperKey.getDecryptKey(txtInputString.getText()));
				}
			});
		}
		return btnDecrypt;
	}

	/**
	 * This method initializes btnReset	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new JButton();
			btnReset.setBounds(new Rectangle(252, 131, 64, 22));
			btnReset.setText("重设");
			btnReset.setFont(new Font("宋体", Font.PLAIN, 12));
			btnReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Both fields are emptied so that no earlier result stays beside new input.
					txtInputString.setText("");
					txtOutputString.setText("");
				}
			});
		}
		return btnReset;
	}

	/**
	 * This method initializes txtInputString	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtInputString() {
		if (txtInputString == null) {
			txtInputString = new JTextField();
			txtInputString.setBounds(new Rectangle(94, 25, 244, 22));
		}
		return txtInputString;
	}

	/**
	 * This method initializes txtOutputString	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtOutputString() {
		if (txtOutputString == null) {
			txtOutputString = new JTextField();
			txtOutputString.setBounds(new Rectangle(94, 73, 243, 22));
		}
		return txtOutputString;
	}

	/**
	 * Launches this application
	 */
	public static void main(String[] args) {
		// Swing components are created and shown on the event dispatch thread rather than on the
		// main thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ParseString application = new ParseString();
				application.getJFrame().setVisible(true);
			}
		});
	}

	/**
	 * This method initializes jFrame	
	 * 	
	 * @return javax.swing.JFrame	
	 */
	private JFrame getJFrame() {
		if (jFrame == null) {
			jFrame = new JFrame();
			// Closing the window ends the whole JVM.
			jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			// The size must hold the absolute bounds below; the input field ends at x = 94 + 244 =
			// 338, inside the width of 359.
			jFrame.setSize(359, 212);
			jFrame.setContentPane(getJContentPane());
			jFrame.setTitle("EvneTo 字符串加解密");
		}
		return jFrame;
	}

	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// The labels are created only inside this branch, so they are built once together with
			// the panel.
			lblOutputString = new JLabel();
			lblOutputString.setBounds(new Rectangle(15, 74, 73, 18));
			lblOutputString.setFont(new Font("宋体", Font.PLAIN, 12));
			lblOutputString.setHorizontalAlignment(SwingConstants.RIGHT);
			lblOutputString.setText("结果：");
			lblInputString = new JLabel();
			lblInputString.setBounds(new Rectangle(16, 28, 71, 18));
			lblInputString.setFont(new Font("宋体", Font.PLAIN, 12));
			lblInputString.setHorizontalAlignment(SwingConstants.RIGHT);
			lblInputString.setText("加/解密串：");
			jContentPane = new JPanel();
			// With a null layout, each child keeps the bounds set in its getter.
			jContentPane.setLayout(null);
			// Each getter creates its component here on first use, so the text fields exist before
			// any button listener can run.
			jContentPane.add(getBtnEncrypt(), null);
			jContentPane.add(getBtnDecrypt(), null);
			jContentPane.add(getBtnReset(), null);
			jContentPane.add(lblInputString, null);
			jContentPane.add(lblOutputString, null);
			jContentPane.add(getTxtInputString(), null);
			jContentPane.add(getTxtOutputString(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes aboutDialog	
	 * 	
	 * @return javax.swing.JDialog	
	 */
	private JDialog getAboutDialog() {
		if (aboutDialog == null) {
			// A modal dialog owned by the main frame; getJFrame returns the cached frame rather
			// than a new one.
			aboutDialog = new JDialog(getJFrame(), true);
			aboutDialog.setTitle("关于");
			aboutDialog.setContentPane(getAboutContentPane());
		}
		return aboutDialog;
	}

	/**
	 * This method initializes aboutContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getAboutContentPane() {
		if (aboutContentPane == null) {
			aboutContentPane = new JPanel();
			// BorderLayout lets the centered label fill the whole dialog.
			aboutContentPane.setLayout(new BorderLayout());
			aboutContentPane.add(getAboutVersionLabel(), BorderLayout.CENTER);
		}
		return aboutContentPane;
	}

	/**
	 * This method initializes aboutVersionLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getAboutVersionLabel() {
		if (aboutVersionLabel == null) {
			aboutVersionLabel = new JLabel();
			aboutVersionLabel.setText("EvneTo 字符串加解密转换");
			aboutVersionLabel.setFont(new Font("宋体", Font.PLAIN, 12));
			aboutVersionLabel.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return aboutVersionLabel;
	}

}
