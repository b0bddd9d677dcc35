package com.lorvoza.instagram;

// Instagram client placeholder: Activity_Main only declares a field of this type and never uses it.
public class InstagramApp {
}
