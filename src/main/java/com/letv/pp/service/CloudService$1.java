package com.letv.pp.service;
