package com.quasarix.otoreport;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that this code only starts; its own content is not part of this code.
 */
public class StrukActivity extends AppCompatActivity {
}
