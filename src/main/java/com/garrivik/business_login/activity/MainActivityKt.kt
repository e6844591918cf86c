package com.garrivik.business_login.activity
